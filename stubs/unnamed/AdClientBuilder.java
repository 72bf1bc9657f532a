// Stand-in for the ad SDK's builder of ad clients; reports a flow that fell back, to the log.
package unnamed;

import android.content.Context;
import android.util.Log;

public class AdClientBuilder {

    public static void reportFallback(Context context, String flow) {
        Log.w("Ads", "no_ads_fallback " + flow);
    }
}
