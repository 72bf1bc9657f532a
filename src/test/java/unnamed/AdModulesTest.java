/*
 * Drives InterstitialAdModule and the fixed lucky-bonus group through loading, showing, failure
 * recovery, expiry and enable switches. A fake AdNetwork fills or refuses units by id, and the
 * tests watch two streams: result codes from each module's load callback and event types posted to
 * the app's event bus. The global ads switch is turned back on after every test because one test
 * turns it off.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdModulesTest {
    private final List<BusEvent> events = new ArrayList<>();
    private final List<Integer> results = new ArrayList<>();

    /**
     * Earlier posted work is drained before the bus handler is added, so the list holds only this
     * test's events.
     */
    @Before
    public void listen() {
        ShadowLooper.idleMainLooper();
        App.instance.getEventBus().getHandlers().add(event -> {
            events.add(event);
            return Unit.INSTANCE;
        });
    }

    @After
    public void adsOn() {
        // The switch is global, so leaving it off would stop loads in later tests.
        AppAd.getInstance().enabledLive.setValue(true);
    }

    /**
     * The unit id is "unit_" plus the key, which is how AdNetwork.noFill targets one module, and
     * every load result code is appended to results.
     */
    private InterstitialAdModule module(String key, int flags) {
        AdRequest request = new AdRequest(key, flags);
        request.setAdUnits("unit_" + key);
        InterstitialAdModule module = new InterstitialAdModule(App.instance, request);
        module.moduleConfig.setLoadCallback((ad, code) -> {
            results.add(code);
            return Unit.INSTANCE;
        });
        return module;
    }

    private List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (BusEvent event : events) {
            codes.add(event.type);
        }
        return codes;
    }

    @Test
    public void loadedAdIsShownOnceWithItsEvents() {
        InterstitialAdModule module = module("a", 0);
        module.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(module.isAdLoaded());
        assertEquals(10099, module.adLoader.getLoadState());
        // Showing consumes the ad: the first show returns 0 and the second returns -1. After the
        // looper runs, the module is unloaded and back in state 10000.
        assertEquals(0, module.show());
        assertEquals(-1, module.show());
        ShadowLooper.idleMainLooper();
        assertFalse(module.isAdLoaded());
        assertEquals(10000, module.adLoader.getLoadState());
        assertEquals(Arrays.asList(0), results);
        assertEquals(Arrays.asList(8800368, 8800360, 8800367, 8800363, 8800365), codes());
        assertSame(module, events.get(0).source);
    }

    @Test
    public void noFillFailsAndTheFailSafeReturnsToStandby() {
        InterstitialAdModule module = module("b", 0);
        // The module fails with state 14444 and result 2. The failure event carries an AdErrorInfo
        // with the NO_FILL code.
        AdNetwork.noFill("unit_b");
        module.loadAd();
        ShadowLooper.idleMainLooper();
        assertFalse(module.isAdLoaded());
        assertEquals(14444, module.adLoader.getLoadState());
        assertEquals(Arrays.asList(8800368, 8800361), codes());
        assertEquals(AdNetwork.NO_FILL, events.get(1).<AdErrorInfo>get().code.intValue());
        // The fail-safe fires at exactly 10000 ms: 9999 ms leaves the state at 14444, and one more
        // millisecond resets it to 10000 so the module can load again.
        ShadowLooper.idleMainLooper(9999, TimeUnit.MILLISECONDS);
        assertEquals(14444, module.adLoader.getLoadState());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(10000, module.adLoader.getLoadState());
        // The retry loads, so the no-fill applied only to the earlier load.
        module.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(module.isAdLoaded());
        assertEquals(Arrays.asList(2, 0), results);
    }

    @Test
    public void disabledModuleOrAdsOffLoadNothingUnlessFlagOne() {
        // A disabled module and a module loading while ads are off each report result 3 without
        // posting events; only the module made with flag 1 loads, as the two events show.
        InterstitialAdModule disabled = module("c", 0);
        disabled.setEnabled(false);
        disabled.loadAd();
        AppAd.getInstance().enabledLive.setValue(false);
        module("d", 0).loadAd();
        InterstitialAdModule forced = module("e", 1);
        forced.loadAd();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList(3, 3, 0), results);
        assertEquals(Arrays.asList(8800368, 8800360), codes());
        assertSame(forced, events.get(0).source);
        assertEquals(0, forced.show());
        assertEquals(-1, disabled.show());
    }

    @Test
    public void loadedAdExpiresAfter45Minutes() {
        InterstitialAdModule module = module("f", 0);
        module.loadAd();
        ShadowLooper.idleMainLooper();
        // 2699000 ms is 44 min 59 s, still valid; one more second reaches 2700000 ms, 45 minutes,
        // so isAdLoaded turns false and resets the loader to 10000.
        module.lastLoadTime -= 2699000;
        assertTrue(module.isAdLoaded());
        module.lastLoadTime -= 1000;
        assertFalse(module.isAdLoaded());
        assertEquals(10000, module.adLoader.getLoadState());
    }

    @Test
    public void groupAsksItsChildrenInOrderUntilOneLoads() {
        InterstitialAdModule[] children = {module("g0", 0), module("g1", 0), module("g2", 0)};
        // The first two children get no fill (result 2 each) and the third loads (0), so
        // loadedIndex is 2.
        LuckyBonusAdModule group = new LuckyBonusFixedAdModule(children);
        AdNetwork.noFill("unit_g0");
        AdNetwork.noFill("unit_g1");
        group.loadAd();
        ShadowLooper.idleMainLooper();
        assertTrue(group.isAdLoaded());
        assertEquals(2, group.loadedIndex());
        assertEquals(Arrays.asList(2, 2, 0), results);
        List<Object> requested = new ArrayList<>();
        // The children's 8800368 events, which every load above starts with, show that they were
        // asked one at a time in array order.
        for (BusEvent event : events) {
            if (event.type == 8800368 && event.source != group) {
                requested.add(event.source);
            }
        }
        assertEquals(Arrays.asList((Object[]) children), requested);
        assertTrue(codes().contains(8800360) && events.get(events.size() - 1).source == group);
        // show returns the index of the child that was shown.
        assertEquals(2, group.show());
        // Disabling the group also disables its children.
        group.setEnabled(false);
        assertFalse(children[0].isEnabled() || group.isEnabled());
    }
}
