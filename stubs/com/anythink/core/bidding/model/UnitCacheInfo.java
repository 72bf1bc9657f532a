// Stand-in for the AnyThink SDK's per-unit cache entry: holds the unit's cached ad.
package com.anythink.core.bidding.model;

public final class UnitCacheInfo {
    public final CachedAd cachedAd;

    public UnitCacheInfo(CachedAd cachedAd) {
        this.cachedAd = cachedAd;
    }

    public CachedAd getCachedAd() {
        return cachedAd;
    }
}
