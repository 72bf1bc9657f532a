/*
 * Runs HeadBiddingTask synchronously against per-test lists of ready, pending and failed units,
 * with outcomes captured by Recorder and events taken from EventAgent's sentEvents list. The tests
 * cover a placement cache hit, ordering of cached units by eCPM, a bidding round finished through
 * the main looper, a strategy string that is not JSON, the error-callback tasks, and a throwing
 * rewarded adapter.
 */
package com.anythink.core.bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.bidding.event.EventAgent;
import com.anythink.core.bidding.model.AdRequestInfo;
import com.anythink.core.bidding.model.CachedAd;
import com.anythink.core.bidding.model.UnitCacheInfo;
import com.anythink.core.strategy.PlacementStrategy;
import com.anythink.core.strategy.PlacementStrategy.UnitGroupInfo;
import com.anythink.rewardvideo.a.a.a;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.AdNetwork;

@RunWith(RobolectricTestRunner.class)
public class BiddingTest {

    /**
     * Appends every callback in order, as an error code, "hit" or the ready list, so one equality
     * check covers the whole sequence.
     */
    static class Recorder implements BiddingAdLoader.LoadCallback {
        final List<Object> calls = new ArrayList<>();

        public void onLoadFailed(AdError error) { calls.add(error.code); }
        public void onCacheHit() { calls.add("hit"); }
        public void onBiddingFinished(String requestId, PlacementStrategy strategy, List readyBids) { calls.add(readyBids); }
    }

    private final BiddingAdLoader loader = new BiddingAdLoader();
    private final Recorder callback = new Recorder();
    private final AdRequestInfo info = new AdRequestInfo(2);
    private final List<UnitGroupInfo> ready = new ArrayList<>(), failed = new ArrayList<>(), pending = new ArrayList<>();
    /**
     * This is the agent's own list, read live; run clears it before each task.
     */
    private final List<Integer> events = EventAgent.getInstance(null).sentEvents;

    /**
     * Caches an ad of the given eCPM and expiry for the unit under placement "p", then returns a
     * bare unit with that id.
     */
    private UnitGroupInfo unit(String id, double cachedEcpm, long expireTime) {
        CachedAd ad = new CachedAd(new CachedAd.Adapter(new CachedAd.TrackingInfo(cachedEcpm)), expireTime);
        PlacementCacheManager.getInstance().putUnitCacheInfo("p", id, new UnitCacheInfo(ad));
        return new UnitGroupInfo(id);
    }

    /**
     * Sets the loader fields the task reads, queues the units as pending and runs the task on the
     * test thread, so anything posted to the looper waits until the looper is idled.
     */
    private void run(String params, UnitGroupInfo... units) {
        loader.placementId = "p";
        loader.format = "3";
        loader.isLoading = true;
        events.clear();
        pending.addAll(Arrays.asList(units));
        new HeadBiddingTask(loader, null, callback, "p", "req", info, pending, ready,
                new PlacementStrategy(params), true, failed, "", "", 0).run();
    }

    @Test
    public void placementCacheEndsTheRoundWithACacheHit() {
        loader.loadMode = 1;
        // With load mode 1, a placement cache that never expires makes the round report a single
        // cache hit instead of a bidding result.
        PlacementCacheManager.getInstance().putPlacementCache("p", "3", new CachedAd(null, Long.MAX_VALUE));
        run("{}", new UnitGroupInfo("u"));
        assertEquals(Arrays.asList("hit"), callback.calls);
        assertEquals(4, info.resultType);
        assertEquals(Arrays.asList(10, 12), events);
        assertFalse(loader.isLoading);
    }

    @Test
    public void validCachedUnitsBecomeReadyInDescendingEcpmOrder() {
        UnitGroupInfo kept = new UnitGroupInfo("r");
        kept.ecpm = 4;
        ready.add(kept);
        long later = System.currentTimeMillis() + 60000;
        UnitGroupInfo a = unit("a", 3, later), b = unit("b", 5, later), tie = unit("c", 4, later);
        UnitGroupInfo none = new UnitGroupInfo("d"), expired = unit("e", 9, 0);
        run("{}", a, b, tie, none, expired);
        // Trace: b at 5 leads, and c at 4 goes before the unit already ready at 4, so a new unit
        // wins a tie; a at 3 comes last.
        assertEquals(Arrays.asList(b, tie, kept, a), ready);
        // The unit without a cache and the one whose expiry of 0 has passed both stay pending.
        assertEquals(Arrays.asList(none, expired), pending);
        assertEquals(3, tie.sourceType);
        assertTrue(callback.calls.isEmpty());
    }

    @Test
    public void biddingEndsWithTheUnitsTheNetworkFilledReady() {
        UnitGroupInfo cached = unit("x", 2, Long.MAX_VALUE), filled = new UnitGroupInfo("a"), other = new UnitGroupInfo("b");
        // Unit b gets no fill from the network stub, while unit a is filled.
        AdNetwork.noFill("b");
        run("{}", cached, filled, other);
        // Nothing is reported until the main looper runs, so the result is posted there.
        assertTrue(callback.calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList((Object) Arrays.asList(cached, filled)), callback.calls);
        assertEquals(Arrays.asList(other), failed);
        assertTrue(info.biddingRequested);
        assertEquals(Arrays.asList(10), events);
        assertFalse(loader.isLoading);
    }

    @Test
    public void failingBiddingSetupFailsThePendingUnitsAndFinishesWithTheReadyOnes() {
        UnitGroupInfo cached = unit("x", 2, Long.MAX_VALUE), other = new UnitGroupInfo("y");
        // A strategy string that is not JSON sends the pending unit to failed and reports the
        // ready ones at once, with no looper step.
        run("not json", cached, other);
        assertEquals(Arrays.asList(other), failed);
        assertEquals(Arrays.asList((Object) Arrays.asList(cached)), callback.calls);
        assertEquals(Arrays.asList(10), events);
        assertFalse(loader.isLoading);
    }

    @Test
    public void eachTaskReportsItsCodeAndNothingWithoutACallback() {
        // Runs all six tasks with the recorder and then with null; the null pass records nothing
        // and must not throw.
        for (BiddingAdLoader.LoadCallback cb : Arrays.asList(callback, null)) {
            for (Runnable task : Arrays.asList(new ErrorCallback2003Task(null, cb, "p", "r"),
                    new ErrorCallback2003Notifier(null, cb, "p", "r"),
                    new ErrorCallback2004Task(null, cb, "p", "r"),
                    new ErrorCallback2004Notifier(null, cb, "p", "r"),
                    new ErrorCallback4003Task(null, cb, "p", "r"),
                    new ErrorCallback4004Task(null, cb, "p", "r"))) {
                task.run();
            }
        }
        // Each task and its notifier report the same code.
        assertEquals(Arrays.asList("2003", "2003", "2004", "2004", "4003", "4004"), callback.calls);
    }

    @Test
    public void throwingRewardedAdapterReports2006WithItsMessage() {
        CustomRewardVideoAdapter adapter = new CustomRewardVideoAdapter() {
            public void loadRewardVideoAd(Activity activity, Map<String, Object> extras, ATMediationSetting setting,
                    CustomRewardVideoListener listener) {
                throw new IllegalStateException("no fill");
            }
        };
        // A one-element array lets the lambda store the reported error.
        AdError[] reported = new AdError[1];
        // The exception from loadRewardVideoAd is expected to be caught and reported, with its
        // message as platformMSG.
        a.a(null, adapter, new HashMap<>(), null, (failed, error) -> reported[0] = error);
        assertEquals("2006", reported[0].code);
        assertEquals("no fill", reported[0].platformMSG);
    }
}
