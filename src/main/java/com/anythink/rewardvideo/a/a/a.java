/*
 * Wraps a reward-video adapter's load call in a Runnable submitted through d.i().a, so the load
 * runs whenever that runner executes it, not inside the caller. Anything the adapter throws
 * synchronously is turned into an AdError and sent to the same listener the adapter was given.
 */
package com.anythink.rewardvideo.a.a;

import android.app.Activity;

import com.anythink.core.api.ATMediationSetting;
import com.anythink.core.api.AdError;
import com.anythink.core.api.ErrorCode;
import com.anythink.core.b.a.d;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.anythink.rewardvideo.unitgroup.api.CustomRewardVideoListener;

import java.util.HashMap;

/**
 * Hands the adapter's load call to the SDK's task runner; a failure is reported to the listener as error "2006".
 */

public final class a {
    /**
     * All five parameters are final because the anonymous Runnable captures them; they are read
     * only when run() executes, not when it is submitted.
     */
    public static void a(final Activity activity, final CustomRewardVideoAdapter customRewardVideoAdapter, final HashMap<String, Object> hashMap, final ATMediationSetting aTMediationSetting, final CustomRewardVideoListener customRewardVideoListener) {
        d.i().a(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    customRewardVideoAdapter.loadRewardVideoAd(activity, hashMap, aTMediationSetting, customRewardVideoListener);
                } catch (Throwable th) {
                    th.printStackTrace();
                    // th.getMessage() can be null, for example for a bare NullPointerException,
                    // and is passed on unchanged.
                    AdError adError = ErrorCode.getErrorCode("2006", "", th.getMessage());
                    // Only errors thrown directly out of loadRewardVideoAd reach here; nothing is
                    // rethrown, so the runner never sees them.
                    customRewardVideoListener.a(customRewardVideoAdapter, adError);
                }
            }
        });
    }
}
