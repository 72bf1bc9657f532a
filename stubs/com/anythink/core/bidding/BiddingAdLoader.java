// Stand-in for the AnyThink SDK's bidding ad loader: the state a bidding round reads and clears.
package com.anythink.core.bidding;

import android.content.Context;

import com.anythink.core.api.AdError;
import com.anythink.core.strategy.PlacementStrategy;

import java.util.List;

public class BiddingAdLoader {
    public Context context;
    public String placementId;
    public String format;
    public int loadMode;
    public boolean refresh;
    public boolean isLoading;

    public boolean isRefresh() {
        return refresh;
    }

    public void sendBiddingTracking(String requestId, PlacementStrategy strategy, long startTime,
            int requestType, List readyBids, List pendingBids, List failedBids) {
    }

    public interface LoadCallback {
        void onLoadFailed(AdError error);

        void onCacheHit();

        void onBiddingFinished(String requestId, PlacementStrategy strategy, List readyBids);
    }
}
