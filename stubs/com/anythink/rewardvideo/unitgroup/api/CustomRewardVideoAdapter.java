// Stand-in for the AnyThink SDK's rewarded-video network adapter: loads an ad for a listener.
package com.anythink.rewardvideo.unitgroup.api;

import android.app.Activity;

import com.anythink.core.api.ATMediationSetting;

import java.util.Map;

public abstract class CustomRewardVideoAdapter {
    public abstract void loadRewardVideoAd(Activity activity, Map<String, Object> serverExtras,
            ATMediationSetting mediationSetting, CustomRewardVideoListener listener);
}
