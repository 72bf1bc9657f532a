// Stand-in for the AnyThink SDK's bid aggregator: only its debug-mode switch.
package com.anythink.hb;

public final class HeaderBiddingAggregator {
    public static boolean debugMode;

    public static void setDebugMode(boolean debugMode) {
        HeaderBiddingAggregator.debugMode = debugMode;
    }
}
