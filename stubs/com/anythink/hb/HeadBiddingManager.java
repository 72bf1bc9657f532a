// Stand-in for the AnyThink SDK's header-bidding manager: reads its bidding params (JSON) when set
// up; no bid request is sent here.
package com.anythink.hb;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class HeadBiddingManager {
    public final JSONObject params;

    public HeadBiddingManager(Context context, String placementId, String params, String readyUnits,
            String pendingUnits) throws JSONException {
        this.params = new JSONObject(params);
    }

    public void startHeadBiddingRequest(HeadBiddingCallback callback) {
    }

    public interface HeadBiddingCallback {
    }
}
