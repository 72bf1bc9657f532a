/*
 * Supplies the invite screen's data: the three server calls go through the inherited request
 * helper with an InviteService, while the country lists are built locally from the resolved nation
 * code and the bundled repository. getRewardLimit ties the two together by checking whether a
 * bundled country is among the recommended ones.
 */
package unnamed;

import android.os.vo.BonusCountry;
import android.os.vo.CoinReward;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.RecommendCountry;

import java.util.ArrayList;

/**
 * The invite data: rewards and bonus countries from the server; without them, the user's own
 * country as the high bonus one and the bundled countries as the others.
 */
public class DefaultModel extends RecommendApi {

    @Override
    public void fetchCoinReward(ApiRequest request, ApiCallback<CommRespone<CoinReward>> callback) {
        request(service(InviteService.class).fetchCoinReward(), request, callback);
    }

    @Override
    public void claimCoinReward(ApiRequest request, ApiCallback<CommRespone<CoinReward>> callback) {
        request(service(InviteService.class).claimCoinReward(), request, callback);
    }

    @Override
    public void fetchBonusCountry(ApiRequest request, ApiCallback<CommRespone<BonusCountry>> callback) {
        request(service(InviteService.class).fetchBonusCountry(), request, callback);
    }

    @Override
    public ArrayList<RecommendCountry> getRecommendCountries() {
        ArrayList<RecommendCountry> list = new ArrayList<>();
        // The nation is resolved again on every call, so a SIM change shows up the next time; the
        // list always holds exactly one upper-case code.
        list.add(new RecommendCountry(CountryResolver.Companion.getInstance().getNation(App.instance)));
        return list;
    }

    @Override
    public ArrayList<RecommendCountry> getPopularCountries() {
        ArrayList<RecommendCountry> list = new ArrayList<>();
        for (Country country : CountryRepository.INSTANCE.getCountries()) {
            list.add(new RecommendCountry(country.getFileName()));
        }
        return list;
    }

    /**
     * The invite bonus for a friend in the bundled country of this id: the high one for the
     * recommended countries.
     */
    @Override
    public int getRewardLimit(int countryId) {
        for (Country country : CountryRepository.INSTANCE.getCountries()) {
            if (country.getId() == countryId) {
                for (RecommendCountry recommended : getRecommendCountries()) {
                    // Exact, case-sensitive comparison of the file name with the upper-case nation
                    // code: if the id's file name equals the resolved code the bonus is 6000,
                    // while an unknown id or any other file name falls through to 2000.
                    if (recommended.code.equals(country.getFileName())) {
                        return InviteBonus.highBonus;
                    }
                }
            }
        }
        return InviteBonus.lowBonus;
    }
}
