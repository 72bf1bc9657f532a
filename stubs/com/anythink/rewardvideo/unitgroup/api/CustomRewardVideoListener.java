// Stand-in for the AnyThink SDK's rewarded-video adapter listener: told of a failed load.
package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.AdError;

public interface CustomRewardVideoListener {
    void a(CustomRewardVideoAdapter adapter, AdError error);
}
