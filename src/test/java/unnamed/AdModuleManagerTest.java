/*
 * Runs AdModuleManager against the app's real resources and activities. Init builds the module
 * table and starts the splash load, and the tests check which modules are shared or cached per
 * activity. They also check that clicks and impressions reach both the analytics log and
 * ApiServer's report lists. The manager is a singleton set up again before each test, and events
 * are read through a filter on names starting with "A".
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import x.free.call.R;
import x.free.call.message.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AdModuleManagerTest {
    /**
     * A process-wide singleton, so state such as cached modules can carry over between tests.
     */
    private final AdModuleManager manager = AdModuleManager.INSTANCE;

    @Before
    public void init() {
        // Pending startup work is run before the log is cleared, so later checks see only this
        // test's events.
        ShadowLooper.idleMainLooper();
        Analytics.a().events.clear();
        manager.init(App.instance);
    }

    /**
     * Each event is rendered as its name followed by its param values, for example
     * "Ad_Request[sp1]".
     */
    private List<String> logged() {
        List<String> names = new ArrayList<>();
        for (AnalyticsEvent event : Analytics.a().events) {
            if (event.name.startsWith("A")) {
                names.add(event.name + event.params.values());
            }
        }
        return names;
    }

    @Test
    public void initBuildsTheModuleTableFromTheResourcesAndLoadsSplash() {
        assertEquals("cr2", manager.callResultAdModule.getName());
        assertEquals("ad_call_result_nw2", manager.callResultAdModule.getAdUnitId());
        assertEquals("ad_splash_iw1", manager.getSplashInterstitialAdModule().getUnitId());
        // Splash and home-enter share one module object.
        assertSame(manager.getSplashInterstitialAdModule(), manager.getHomeEnterInterstitialAdModule());
        assertTrue(manager.getLuckyBonusInterstitialAdModule() instanceof LuckyBonusRandomAdModule);
        assertEquals(2, manager.mainBottomAdModule.getModuleConfig().getCacheConfig().getSize());
        // The splash load is posted rather than run inside init, so its request and load events
        // appear only after the looper is drained.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ad_Request[sp1]", "Ad_Load[sp1]"), logged());
    }

    @Test
    public void clickIsLoggedAndReportedWithItsPlacementType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdModule module = manager.rewardVideoRewardAdModule(activity);
        // A second call for the same activity returns the cached module.
        assertSame(module, manager.rewardVideoRewardAdModule(activity));
        ShadowLooper.idleMainLooper();
        Analytics.a().events.clear();
        // The count taken beforehand lets the test check exactly one new click report, made with
        // type 2.
        int reported = ApiServer.instance.clicks.size();
        manager.reportRewardVideoClick(activity, module);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ad_Click[rv1]"), logged());
        assertEquals(2, ApiServer.instance.clicks.get(reported).type);
        assertEquals(reported + 1, ApiServer.instance.clicks.size());
    }

    @Test
    public void rebuiltRewardModuleKeepsTheEnabledFlag() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        // The module for a new activity is rebuilt around that activity but copies the enabled
        // flag of the old one.
        manager.checkInRewardAdModule(first).setEnabled(false);
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdModule rebuilt = manager.checkInRewardAdModule(second);
        assertSame(second, rebuilt.getContext());
        assertFalse(rebuilt.isEnabled());
    }

    @Test
    public void everyHomeShowsItsBottomAndExitAdsAndReportsTheirImpressions() {
        Intent launch = App.instance.getPackageManager().getLaunchIntentForPackage(App.instance.getPackageName());
        // Home is left through its exit dialog and launched again in the same process.
        for (int i = 0; i < 2; i++) {
            Analytics.a().events.clear();
            int reported = ApiServer.instance.impressions.size();
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, launch).setup();
            ShadowLooper.idleMainLooper();
            // The bottom ad view shows the unit id it was loaded from.
            TextView bottom = home.get().findViewById(R.id.ad_container_wrapper).findViewById(R.id.ad_title);
            assertEquals("Ad: ad_main_bottom_nw1", bottom.getText().toString());
            // Back on home opens the exit dialog, which shows its own ad unit.
            home.get().onBackPressed();
            AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Ad: ad_exit_nw1", ((TextView) exit.findViewById(R.id.ad_title)).getText().toString());
            ShadowLooper.idleMainLooper();
            List<String> logged = logged();
            assertTrue(logged.containsAll(Arrays.asList("Ad_Imp[mb1]", "Ad_Imp[ex1]")));
            // Only impression events are kept, and each must match one new entry in ApiServer's
            // impression list.
            logged.removeIf(name -> !name.startsWith("Ad_Imp"));
            assertEquals(reported + logged.size(), ApiServer.instance.impressions.size());
            // The positive button leaves home, and the full lifecycle is run so the next pass
            // starts from a destroyed activity.
            exit.getButton(Dialog.BUTTON_POSITIVE).performClick();
            home.pause().stop().destroy();
        }
    }
}
