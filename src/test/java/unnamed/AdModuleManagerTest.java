package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdModuleManagerTest {
    private final AdModuleManager manager = AdModuleManager.INSTANCE;

    @Before
    public void init() {
        ShadowLooper.idleMainLooper();
        Analytics.a().events.clear();
        manager.init(App.instance);
    }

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
        assertSame(manager.getSplashInterstitialAdModule(), manager.getHomeEnterInterstitialAdModule());
        assertTrue(manager.getLuckyBonusInterstitialAdModule() instanceof LuckyBonusRandomAdModule);
        assertEquals(2, manager.mainBottomAdModule.getModuleConfig().getCacheConfig().getSize());
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Ad_Request[sp1]", "Ad_Load[sp1]"), logged());
    }

    @Test
    public void clickIsLoggedAndReportedWithItsPlacementType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdModule module = manager.rewardVideoRewardAdModule(activity);
        assertSame(module, manager.rewardVideoRewardAdModule(activity));
        ShadowLooper.idleMainLooper();
        Analytics.a().events.clear();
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
        manager.checkInRewardAdModule(first).setEnabled(false);
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        RewardAdModule rebuilt = manager.checkInRewardAdModule(second);
        assertSame(second, rebuilt.getContext());
        assertFalse(rebuilt.isEnabled());
    }
}
