/*
 * Decides whether a load needs a header bidding round and, if it does, runs that round off the
 * calling thread. run returns early when the loader is in load mode 1, is not refreshing and finds
 * its placement cached. Otherwise a TaskManager job moves pending units that hold a valid cached
 * ad into readyBids and sends both lists as JSON to HeadBiddingManager. Whether bidding finishes
 * or throws, the job ends the same way: leftover pending units join failedBids, events fire, the
 * callback gets readyBids, and loader.isLoading is cleared. All three lists belong to the caller
 * and are changed in place.
 */
package com.anythink.core.bidding;

import android.content.Context;

import com.anythink.core.api.ATSDK;
import com.anythink.core.bidding.event.EventAgent;
import com.anythink.core.bidding.model.AdRequestInfo;
import com.anythink.core.bidding.model.CachedAd;
import com.anythink.core.bidding.model.UnitCacheInfo;
import com.anythink.core.bidding.util.thread.TaskManager;
import com.anythink.core.strategy.PlacementStrategy;
import com.anythink.hb.HeadBiddingManager;
import com.anythink.hb.HeaderBiddingAggregator;

import java.util.List;

import org.json.JSONArray;

public final class HeadBiddingTask implements Runnable {
    /**
     * Supplies the load mode, refresh state, placement, format, context and the isLoading flag
     * that this task clears.
     */
    public final BiddingAdLoader loader;
    public final Context context;
    public final BiddingAdLoader.LoadCallback callback;
    public final String placementId;
    public final String requestId;
    /**
     * Units that already have a price; the cache step keeps this list ordered from highest to
     * lowest ecpm.
     */
    public final List readyBids;
    public final AdRequestInfo adInfo;
    /**
     * Units still waiting for a price; it shrinks as cached or filled units leave it.
     */
    public final List pendingBids;
    public final PlacementStrategy tracker;
    /**
     * Leftover pending units are appended here at the end of the round.
     */
    public final List failedBids;
    /**
     * Turns sendBiddingTracking on or off in both ending paths.
     */
    public final boolean trackingEnabled;

    public HeadBiddingTask(BiddingAdLoader ref, Context context, BiddingAdLoader.LoadCallback callback, String placementId, String requestId, AdRequestInfo adInfo,
                    List pendingBids, List readyBids, PlacementStrategy tracker, boolean trackingEnabled,
                    List failedBids, String platform, String timeoutMs, int headbidNum) {
        this.loader = ref;
        this.context = context;
        this.callback = callback;
        this.placementId = placementId;
        this.requestId = requestId;
        this.adInfo = adInfo;
        this.pendingBids = pendingBids;
        this.readyBids = readyBids;
        this.tracker = tracker;
        this.trackingEnabled = trackingEnabled;
        this.failedBids = failedBids;
    }

    /**
     * Check if placement is already in cache
     */
    @Override
    public final void run() {
        if (loader.loadMode == 1 && !loader.isRefresh()) {
            if (PlacementCacheManager.getInstance().getPlacementCache(this.context, loader.placementId, loader.format) != null) {
                if (this.callback != null) {
                    this.callback.onCacheHit();
                }
                // The cache-hit path marks the request as not bid, sends events 10 and 12, and
                // clears isLoading so a later load can start; onBiddingFinished is never called on
                // this path.
                adInfo.setBiddingRequested(false);
                adInfo.setResultType(4);
                EventAgent.getInstance(loader.context).sendEvent(10, adInfo);
                EventAgent.getInstance(loader.context).sendEvent(12, adInfo);
                loader.isLoading = false;
                return;
            }
        }

        // Everything below runs later on a TaskManager thread, so the lists change after run has
        // returned.
        TaskManager.getInstance().execute(new Runnable() {
            @Override
            public final void run() {
                // check if any ad is already in cache
                for (int i = pendingBids.size() - 1; i >= 0; i--) {
                    PlacementStrategy.UnitGroupInfo bidInfo = (PlacementStrategy.UnitGroupInfo) pendingBids.get(i);
                    UnitCacheInfo unitCache = PlacementCacheManager.getInstance().getUnitCacheInfo(placementId, bidInfo.unitGroupId);

                    CachedAd cacheAd = null;
                    if (unitCache != null) {
                        cacheAd = unitCache.getCachedAd();
                    }
                    if (cacheAd != null && cacheAd.isValid()) {
                        try {
                            // If reading the cached ad's price throws, the unit stays pending and
                            // the loop moves on to the next one.
                            bidInfo.ecpm = cacheAd.getAdapter().getTrackingInfo().getEcpm();
                            bidInfo.sourceType = 3;

                            pendingBids.remove(bidInfo);
                            // The unit goes in before the first entry whose ecpm is at most its
                            // own, which keeps the order descending. For example, with ready
                            // [5,3,1] a new 4 stops at index 1, giving [5,4,3,1], while a new 0.5
                            // matches nothing and is appended.
                            if (readyBids.size() != 0) {
                                for (int j = 0; j < readyBids.size(); j++) {
                                    if (((PlacementStrategy.UnitGroupInfo) readyBids.get(j)).ecpm <= bidInfo.ecpm) {
                                        readyBids.add(j, bidInfo);
                                        break;
                                    } else {
                                        if (j == (readyBids.size() - 1)) {
                                            readyBids.add(bidInfo);
                                            // After an append, this extra step skips the new last
                                            // entry; otherwise the unit would compare equal to
                                            // itself and be inserted a second time.
                                            j++;
                                        }
                                    }
                                }
                            } else {
                                readyBids.add(bidInfo);
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                // The snapshots are taken after the cache step, so cached units are sent as ready
                // rather than pending.
                JSONArray bidReadyArray = PlacementStrategy.toJsonArray(readyBids);
                JSONArray bidPendingArray = PlacementStrategy.toJsonArray(pendingBids);
                // Captured before the request so that tracking can measure how long bidding took.
                final long startTime = System.currentTimeMillis();
                try {
                    HeaderBiddingAggregator.setDebugMode(ATSDK.debugMode);
                    HeadBiddingManager headerBiddingManager = new HeadBiddingManager(context,
                            placementId, tracker.getHeadBiddingParams(), bidReadyArray.toString(), bidPendingArray.toString());
                    headerBiddingManager.startHeadBiddingRequest(new HeadBiddingManager.HeadBiddingCallback() {
                        // Ends the round: units the networks filled join the ready ones after the
                        // cached ones, and the units still pending count as failed.
                        @Override
                        public final void onFinished(List<String> filledUnits) {
                            // Filled units are appended unsorted, in reverse of their pending
                            // order.
                            for (int i = pendingBids.size() - 1; i >= 0; i--) {
                                PlacementStrategy.UnitGroupInfo bidInfo = (PlacementStrategy.UnitGroupInfo) pendingBids.get(i);
                                if (filledUnits.contains(bidInfo.unitGroupId)) {
                                    readyBids.add(pendingBids.remove(i));
                                }
                            }
                            // Tracking runs before the merge below, so it still sees pending and
                            // failed units as separate lists.
                            if (trackingEnabled) {
                                loader.sendBiddingTracking(requestId, tracker, startTime,
                                        adInfo.getRequestType(), readyBids, pendingBids, failedBids);
                            }
                            // Leftover units are copied into failedBids but also stay in
                            // pendingBids.
                            failedBids.addAll(pendingBids);
                            tracker.setFailedUnitGroups(failedBids);
                            adInfo.setBiddingRequested(true);
                            EventAgent.getInstance(loader.context).sendEvent(10, adInfo);
                            if (callback != null) {
                                callback.onBiddingFinished(requestId, tracker, readyBids);
                            }
                            loader.isLoading = false;
                        }
                    });
                } catch (Throwable th) {
                    if (trackingEnabled) {
                        loader.sendBiddingTracking(requestId, tracker, startTime,
                                adInfo.getRequestType(), readyBids, pendingBids, failedBids);
                    }
                    failedBids.addAll(pendingBids);

                    tracker.setFailedUnitGroups(failedBids);
                    adInfo.setBiddingRequested(true);
                    EventAgent.getInstance(loader.context).sendEvent(10, adInfo);

                    if (callback != null) {
                        callback.onBiddingFinished(requestId, tracker, readyBids);
                    }
                    loader.isLoading = false;
                }
            }
        });
    }
}
