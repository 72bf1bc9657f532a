// Stand-in for the app's API server, which is not rebuilt: it keeps the one account's credit total, the day's spins, videos and check-in and the invite rewards waiting, answers each service call from the request, that state and its data (ApiServer.json beside it: newcomer credit, rates per country, invite bonus countries, wheel, video and check-in settings), and records the ad reports.
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CallFee;
import android.os.vo.CoinReward;
import android.os.vo.CoinRewardResult;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.PostAdInfo;
import android.os.vo.QueryCallFeeBody;
import android.os.vo.WheelSettings;
import android.text.format.DateUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class ApiServer {

    /**
     * The server the app reaches; a new one starts a new account.
     */
    public static ApiServer instance = new ApiServer();

    private final JSONObject data;
    private int total;
    private long day;
    private int spins;
    private int videos;
    private boolean videoQueried;
    private int inviteCredit;
    /**
     * The day of the last check-in.
     */
    private long checkInDay = -1;
    public final List<PostAdInfo> impressions = new ArrayList<>();
    public final List<PostAdInfo> clicks = new ArrayList<>();

    public ApiServer() {
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File("stubs/unnamed/ApiServer.json").toPath()),
                    StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("ApiServer.json", e);
        }
        total = data.optInt("newcomerCredit");
    }

    private static <T> CommRespone<T> reply(int code, T data) {
        CommRespone<T> response = new CommRespone<>();
        response.code = code;
        response.data = data;
        return response;
    }

    /**
     * Credits a minute to the number's country, found by its calling code; 0 without a rate.
     */
    private int rate(String number) {
        JSONArray rates = data.optJSONArray("rates");
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.optJSONObject(i);
            if (number.startsWith(rate.optString("code"))) return rate.optInt("credit");
        }
        return 0;
    }

    /**
     * Starts the day's counts afresh on a new day.
     */
    private void today() {
        long now = System.currentTimeMillis() / DateUtils.DAY_IN_MILLIS;
        if (now != day) {
            day = now;
            spins = 0;
            videos = 0;
        }
    }

    private static List<String> list(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.optString(i));
        return list;
    }

    /**
     * 20003 for a destination without a rate, 80010 for an account without credit.
     */
    public synchronized CommRespone<CallFee> queryCallFee(QueryCallFeeBody body) {
        int rate = rate(body.number);
        if (rate == 0) return reply(20003, null);
        if (total <= 0) return reply(80010, null);
        CallFee fee = new CallFee();
        fee.credit = rate;
        fee.total = total;
        return reply(200, fee);
    }

    /**
     * Allowed when the account pays a minute to a destination with a rate.
     */
    public synchronized CommRespone<Object> placeCall(QueryCallFeeBody body) {
        int rate = rate(body.number);
        if (rate == 0) return reply(20003, null);
        if (total < rate) return reply(80010, null);
        return reply(200, null);
    }

    /**
     * Whole minutes the account's credit pays at the number's rate.
     */
    public synchronized int paidMinutes(String number) {
        return total / rate(number);
    }

    /**
     * Bills an answered call that ended: minutes times the destination's rate, down to 0.
     */
    public synchronized int chargeCall(String number, int minutes) {
        total = Math.max(0, total - minutes * rate(number));
        return total;
    }

    public synchronized CommRespone<Integer> queryCredit() {
        return reply(200, total);
    }

    /**
     * A friend from the country joined through the invite: the high or low bonus waits to be
     * claimed.
     */
    public synchronized void friendJoined(String country) {
        inviteCredit += list(data.optJSONArray("bonus6000")).contains(country) ? InviteBonus.highBonus : InviteBonus.lowBonus;
    }

    public synchronized CommRespone<CoinReward> fetchCoinReward() {
        return reply(200, new CoinReward(inviteCredit, total + inviteCredit, null));
    }

    public synchronized CommRespone<CoinReward> claimCoinReward() {
        int credit = inviteCredit;
        inviteCredit = 0;
        total += credit;
        return reply(200, new CoinReward(credit, total, null));
    }

    public synchronized CommRespone<BonusCountry> fetchBonusCountry() {
        BonusCountry countries = new BonusCountry();
        countries.bonus6000 = list(data.optJSONArray("bonus6000"));
        countries.bonus2000 = list(data.optJSONArray("bonus2000"));
        return reply(200, countries);
    }

    public synchronized CommRespone<WheelSettings> getWheelSettings() {
        JSONObject wheel = data.optJSONObject("wheel");
        JSONArray sectors = wheel.optJSONArray("credits");
        int[] credits = new int[sectors.length()];
        for (int i = 0; i < credits.length; i++) credits[i] = sectors.optInt(i);
        WheelSettings settings = new WheelSettings(wheel.optInt("spinsPerDay"), credits);
        today();
        settings.videoCount = videos;
        settings.videoMax = data.optJSONObject("video").optInt("perDay");
        return reply(200, settings);
    }

    /**
     * Credits the sector a spin won; 45945005 once the day's spins are used.
     */
    public synchronized CommRespone<CoinReward> claimWheelReward(int sector) {
        today();
        JSONObject wheel = data.optJSONObject("wheel");
        JSONArray credits = wheel.optJSONArray("credits");
        if (spins >= wheel.optInt("spinsPerDay")) return reply(45945005, null);
        if (sector < 0 || sector >= credits.length()) return reply(45945002, null);
        spins++;
        total += credits.optInt(sector);
        return reply(200, new CoinReward(credits.optInt(sector), total, null));
    }

    /**
     * Prepares the next video's reward; 45945005 once the day's videos are claimed.
     */
    public synchronized CommRespone<CoinReward> queryVideoReward() {
        today();
        JSONObject video = data.optJSONObject("video");
        if (videos >= video.optInt("perDay")) return reply(45945005, null);
        videoQueried = true;
        return reply(200, new CoinReward(video.optInt("credit"), total + video.optInt("credit"), null));
    }

    /**
     * Credits the prepared video reward; 45945005 past the day's limit, 45945001 without one.
     */
    public synchronized CommRespone<CoinRewardResult> claimVideoReward() {
        today();
        JSONObject video = data.optJSONObject("video");
        if (videos >= video.optInt("perDay")) return reply(45945005, null);
        if (!videoQueried) return reply(45945001, null);
        videoQueried = false;
        videos++;
        total += video.optInt("credit");
        CoinRewardResult result = new CoinRewardResult();
        result.credit = video.optInt("credit");
        result.total = total;
        result.currentCount = videos;
        result.totalCount = video.optInt("perDay");
        return reply(200, result);
    }

    public synchronized CommRespone<Object> reportAdImpression(PostAdInfo info) {
        impressions.add(info);
        return reply(200, null);
    }

    public synchronized CommRespone<Object> reportAdClick(PostAdInfo info) {
        clicks.add(info);
        return reply(200, null);
    }

    /**
     * The rate table: each destination's two-letter code, calling code and credits a minute.
     */
    public synchronized CommRespone<List<Country>> queryCallRates() {
        JSONArray rates = data.optJSONArray("rates");
        List<Country> countries = new ArrayList<>();
        for (int i = 0; i < rates.length(); i++) {
            JSONObject rate = rates.optJSONObject(i);
            Country country = new Country();
            country.fileName = rate.optString("country");
            country.code = rate.optString("code");
            country.credits = rate.optString("credit");
            countries.add(country);
        }
        return reply(200, countries);
    }

    /**
     * Prepares the day's check-in reward; 45945005 once the day's check-in is claimed.
     */
    public synchronized CommRespone<CoinReward> queryCheckInReward() {
        today();
        if (checkInDay == day) return reply(45945005, null);
        return reply(200, new CoinReward(data.optInt("checkInCredit"), total + data.optInt("checkInCredit"), null));
    }

    /**
     * Credits the check-in, one a day; 45945005 for the day's second.
     */
    public synchronized CommRespone<CoinRewardResult> claimCheckInReward() {
        today();
        if (checkInDay == day) return reply(45945005, null);
        checkInDay = day;
        total += data.optInt("checkInCredit");
        CoinRewardResult result = new CoinRewardResult();
        result.credit = data.optInt("checkInCredit");
        result.total = total;
        result.currentCount = 1;
        result.totalCount = 1;
        return reply(200, result);
    }
}
