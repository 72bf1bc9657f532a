// Stand-in for the internal error log of the library HashManager comes from: logs the message and the throwable.
package unnamed;

import android.util.Log;

public final class ErrorLog {
    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
