// Stand-in for the ad networks' SDKs (Google mobile ads, AnyThink): no ad server is reached, so a request answers "no fill" on the main thread unless fill() gave its unit an ad; no ad is shown for real.
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class AdNetwork {
    public static final int NO_FILL = 3;
    public static final int NETWORK = 1;
    private static final Set<String> filled = new HashSet<>();

    /** Gives the unit an ad for its next request. */
    public static void fill(String unitId) {
        filled.add(unitId);
    }

    public static void loadNative(String unitId, Consumer<NativeAd> answer) {
        App.instance.getScheduler().post(() -> answer.accept(filled.remove(unitId) ? new NativeAd(unitId) : null));
    }

    public static final class FullScreenAd {
        public final String unitId;
        public final boolean rewarded;
        private AdListener listener;
        private boolean loaded;

        public FullScreenAd(String unitId, boolean rewarded) {
            this.unitId = unitId;
            this.rewarded = rewarded;
        }

        public void setListener(AdListener listener) {
            this.listener = listener;
        }

        public void load() {
            App.instance.getScheduler().post(() -> {
                if (filled.remove(unitId)) {
                    loaded = true;
                    listener.onAdLoaded();
                } else {
                    listener.onAdFailedToLoad(new AdErrorInfo(NO_FILL));
                }
            });
        }

        public boolean isLoaded() {
            return loaded;
        }

        /** Reports the ad opened and seen (and the reward for a rewarded ad); closing is the user's. */
        public void show() {
            loaded = false;
            listener.onAdOpened();
            listener.onAdImpression(new AdNetworkInfo(NETWORK));
            if (rewarded) {
                listener.onRewarded();
            }
        }
    }
}
