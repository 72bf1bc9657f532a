// Stand-in for the AnyThink SDK's ad cache: keeps the cached ads put in it per placement and unit.
package com.anythink.core.bidding;

import android.content.Context;

import com.anythink.core.bidding.model.CachedAd;
import com.anythink.core.bidding.model.UnitCacheInfo;

import java.util.HashMap;
import java.util.Map;

public final class PlacementCacheManager {
    private static final PlacementCacheManager INSTANCE = new PlacementCacheManager();
    private final Map<String, CachedAd> placementCaches = new HashMap<>();
    private final Map<String, UnitCacheInfo> unitCaches = new HashMap<>();

    public static PlacementCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized void putPlacementCache(String placementId, String format, CachedAd ad) {
        placementCaches.put(placementId + "/" + format, ad);
    }

    public synchronized CachedAd getPlacementCache(Context context, String placementId, String format) {
        return placementCaches.get(placementId + "/" + format);
    }

    public synchronized void putUnitCacheInfo(String placementId, String unitGroupId, UnitCacheInfo info) {
        unitCaches.put(placementId + "/" + unitGroupId, info);
    }

    public synchronized UnitCacheInfo getUnitCacheInfo(String placementId, String unitGroupId) {
        return unitCaches.get(placementId + "/" + unitGroupId);
    }
}
