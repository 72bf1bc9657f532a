// Stand-in for the AnyThink SDK's header-bidding manager: reads its bidding params (JSON) when set
// up; a bid request asks the ad network (AdNetwork) for an ad for each pending unit.
package com.anythink.hb;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdErrorInfo;
import unnamed.AdListener;
import unnamed.AdNetwork;

public final class HeadBiddingManager {
    public final JSONObject params;
    private final JSONArray pendingUnits;

    public HeadBiddingManager(Context context, String placementId, String params, String readyUnits,
            String pendingUnits) throws JSONException {
        this.params = new JSONObject(params);
        this.pendingUnits = new JSONArray(pendingUnits);
    }

    /**
     * Requests an ad for each pending unit; once every unit has answered, the callback gets the
     * ids of the units the network filled.
     */
    public void startHeadBiddingRequest(HeadBiddingCallback callback) {
        List<String> filled = new ArrayList<>();
        int[] answers = {0};
        if (pendingUnits.length() == 0) {
            callback.onFinished(filled);
        }
        for (int i = 0; i < pendingUnits.length(); i++) {
            String unitId = pendingUnits.optString(i);
            AdNetwork.FullScreenAd ad = new AdNetwork.FullScreenAd(unitId, false);
            ad.setListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    filled.add(unitId);
                    answered();
                }

                @Override
                public void onAdFailedToLoad(AdErrorInfo adErrorInfo) {
                    answered();
                }

                private void answered() {
                    if (++answers[0] == pendingUnits.length()) {
                        callback.onFinished(filled);
                    }
                }
            });
            ad.load();
        }
    }

    public interface HeadBiddingCallback {
        void onFinished(List<String> filledUnits);
    }
}
