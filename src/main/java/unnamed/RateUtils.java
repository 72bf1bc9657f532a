/*
 * Opens the store listing of the running app through a market: URI, after logging the page that
 * sent the user there.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Sends the user to rate the app in the store.
 */
public final class RateUtils {

    private RateUtils() {
    }

    /**
     * Opens the app's store page, logged with the page the user rated from.
     */
    public static void openStore(Activity activity, String page) {
        UsageAnalytics.logEvent("Rate_Store", page);
        DeviceUtils.startActivity(activity, new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
