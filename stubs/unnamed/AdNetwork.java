// Stand-in for the ad networks' SDKs (Google mobile ads, AnyThink): no ad server is reached; every request is answered on the main thread with a plain placeholder ad (native: a title, a one-line body and a solid-colour image; full-screen: a dialog with its label and a close button), and "no fill" only after a test's own noFill(unit).
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public final class AdNetwork {
    public static final int NO_FILL = 3;
    public static final int NETWORK = 1;
    private static final Set<String> unfilled = new HashSet<>();
    private static Application tracked;
    private static Activity front;

    /** Makes the unit's next request answer "no fill". */
    public static void noFill(String unitId) {
        unfilled.add(unitId);
    }

    /** The placeholder's image colour: dark enough for white text, one per unit. */
    private static int colorOf(String unitId) {
        return Color.HSVToColor(new float[]{(unitId.hashCode() & 0x7fffffff) % 360, 0.6f, 0.6f});
    }

    public static void loadNative(String unitId, AdListener listener, Consumer<NativeAd> answer) {
        App.instance.getScheduler().post(() -> answer.accept(unfilled.remove(unitId) ? null
                : new NativeAd(unitId, "Ad: " + unitId, "A placeholder ad of " + unitId, colorOf(unitId), listener)));
    }

    /** Like the SDK, follows the started activity, over which full-screen ads open. */
    private static void trackActivities() {
        if (tracked == App.instance) {
            return;
        }
        tracked = App.instance;
        front = null;
        tracked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityStarted(Activity activity) {
                front = activity;
            }

            @Override public void onActivityStopped(Activity activity) {
                if (front == activity) {
                    front = null;
                }
            }

            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    public static final class FullScreenAd {
        public final String unitId;
        public final boolean rewarded;
        private AdListener listener;
        private boolean loaded;

        public FullScreenAd(String unitId, boolean rewarded) {
            this.unitId = unitId;
            this.rewarded = rewarded;
            trackActivities();
        }

        public void setListener(AdListener listener) {
            this.listener = listener;
        }

        public void load() {
            App.instance.getScheduler().post(() -> {
                if (unfilled.remove(unitId)) {
                    listener.onAdFailedToLoad(new AdErrorInfo(NO_FILL));
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            });
        }

        public boolean isLoaded() {
            return loaded;
        }

        /**
         * Opens the ad over the activity in front and reports it opened and seen; a tap on it
         * reports a click, its close button or Back closes it (after a rewarded ad's reward).
         */
        public void show() {
            loaded = false;
            Context host = front != null ? front : App.instance;
            AlertDialog dialog = new AlertDialog.Builder(host)
                    .setTitle((rewarded ? "Rewarded video: " : "Ad: ") + unitId)
                    .setMessage("A placeholder ad of " + unitId)
                    .setPositiveButton("Close", null)
                    .create();
            // A rewarded video earns its reward at its end, as it closes.
            dialog.setOnDismissListener(d -> {
                if (rewarded) {
                    listener.onRewarded();
                }
                listener.onAdClosed();
            });
            dialog.show();
            dialog.findViewById(android.R.id.message).setOnClickListener(v -> listener.onAdClicked(new AdNetworkInfo(NETWORK)));
            listener.onAdOpened();
            listener.onAdImpression(new AdNetworkInfo(NETWORK));
        }
    }
}
