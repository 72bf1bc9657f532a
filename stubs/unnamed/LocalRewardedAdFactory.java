// Stand-in for the ad SDK's factory of rewarded ads made in the app's own process.
package unnamed;

import android.content.Context;

public final class LocalRewardedAdFactory {

    public static Object create(Context context, String adUnitId, AdapterCreator adapterCreator) {
        return new LocalRewardedAd(context, adUnitId, adapterCreator);
    }

    public static final class LocalRewardedAd {
        public final Context context;
        public final String adUnitId;
        public final AdapterCreator adapterCreator;

        LocalRewardedAd(Context context, String adUnitId, AdapterCreator adapterCreator) {
            this.context = context;
            this.adUnitId = adUnitId;
            this.adapterCreator = adapterCreator;
        }
    }
}
