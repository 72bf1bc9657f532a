// Stand-in for the AnyThink SDK's cached ad: its adapter's tracking info, valid until it expires.
package com.anythink.core.bidding.model;

public final class CachedAd {
    public final Adapter adapter;
    public final long expireTime;

    public CachedAd(Adapter adapter, long expireTime) {
        this.adapter = adapter;
        this.expireTime = expireTime;
    }

    public boolean isValid() {
        return System.currentTimeMillis() < expireTime;
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public static final class Adapter {
        public final TrackingInfo trackingInfo;

        public Adapter(TrackingInfo trackingInfo) {
            this.trackingInfo = trackingInfo;
        }

        public TrackingInfo getTrackingInfo() {
            return trackingInfo;
        }
    }

    public static final class TrackingInfo {
        public final double ecpm;

        public TrackingInfo(double ecpm) {
            this.ecpm = ecpm;
        }

        public double getEcpm() {
            return ecpm;
        }
    }
}
