// Stand-in for the mobile-ads SDK's logger: writes its messages to the Android log.
package unnamed;

import android.util.Log;

public final class AdLogger {
    public static void log(String message) {
        Log.w("Ads", message);
    }
}
