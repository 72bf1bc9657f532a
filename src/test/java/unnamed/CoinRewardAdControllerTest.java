/*
 * Runs home's coin video entry end to end against an in-process ApiServer. One test watches the
 * claim dialog, the Coin analytics events, the credit balance, the entry's label and the reported
 * impression. The other shows that once the day's videos are all claimed on the server, a tap only
 * toasts and credits nothing. Both share tapVideoEntry, which starts home, turns to the wheel tab
 * and clears analytics before tapping, so only the tap's events are counted.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import x.free.call.R;
import x.free.call.message.HomeActivity;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyLoad.ON)
public class CoinRewardAdControllerTest {

    /**
     * Collects only events whose name starts with "Coin", each rendered as its name followed by
     * its parameter values, in the order they were logged.
     */
    private static List<String> coinEvents() {
        List<String> names = new ArrayList<>();
        for (AnalyticsEvent event : Analytics.a().events) {
            if (event.name.startsWith("Coin")) {
                names.add(event.name + event.params.values());
            }
        }
        return names;
    }

    /**
     * Walks the view tree depth first and gathers every TextView's text, so a dialog's content can
     * be searched without knowing its layout.
     */
    private static void texts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Opens home's wheel tab and taps its video entry. */
    private static RecyclerView tapVideoEntry() {
        LuckyWheelFragment fragment = LuckyWheelTest.wheelTab(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // Events logged while home starts are dropped here, so coinEvents sees only what the tap
        // causes.
        Analytics.a().events.clear();
        RecyclerView entries = fragment.requireView().findViewById(R.id.coinEntryContainer);
        entries.getChildAt(0).performClick();
        // Two seconds of main-looper time let the tap's delayed and posted work finish before the
        // caller asserts.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return entries;
    }

    {
        // The app first starts in the test, on a new server account.
        ApiServer.instance = new ApiServer();
    }

    @Test
    public void videoEntryPlaysTheVideoAndCreditsItsCoins() {
        RecyclerView entries = tapVideoEntry();
        // Under the video, the claim dialog shows the pre-show native ad.
        Dialog claim = ShadowDialog.getLatestDialog();
        List<String> texts = new ArrayList<>();
        texts(claim.getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("Ad: ad_reward_video_pre_nw1"));

        // The video ends: its reward is granted and claimed from the server.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Both events carry the same parameters: first the generation of the video's reward, then
        // its claim.
        assertEquals("[Coin_Gen[CS_Video, 200, 30], Coin_Obt[CS_Video, 200, 30]]", coinEvents().toString());
        // 130 is the account's starting 100 plus the 30 carried in the events above.
        assertEquals(130, CreditStore.INSTANCE.getCredit());
        // After one claimed video, the entry is re-labelled with the arguments 1 and 3.
        assertEquals(App.instance.getString(R.string.coin_video_entry, 1, 3),
                ((TextView) entries.getChildAt(0)).getText().toString());
        // The video's impression is reported as a reward video's (type 2).
        assertTrue(ApiServer.instance.impressions.stream().anyMatch(info -> info.type == 2));
    }

    @Test
    public void videoPastTheDaysLimitGrantsNothing() {
        // Three query-and-claim rounds on the server use up the day's videos before the app
        // starts.
        for (int i = 0; i < 3; i++) {
            ApiServer.instance.queryVideoReward();
            ApiServer.instance.claimVideoReward();
        }
        tapVideoEntry();

        assertEquals(App.instance.getString(R.string.coin_reward_all_completed), ShadowToast.getTextOfLatestToast());
        assertEquals("[]", coinEvents().toString());
        // The account's 100 and the day's three videos claimed before the app started.
        assertEquals(190, CreditStore.INSTANCE.getCredit());
        assertFalse(AdModuleManager.INSTANCE.rewardVideoRewardedInterstitialAdModule.isEnabled());
    }
}
