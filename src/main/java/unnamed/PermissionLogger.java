/*
 * Static helpers for runtime permissions: checking grants, requesting the phone permission from an
 * activity, and logging each requested permission's state to analytics. It also converts dp to
 * pixels.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission checks and requests, and the unit conversion the views share.
 */
public final class PermissionLogger {

    private PermissionLogger() {
    }

    public static float dpToPx(Context context, float dp) {
        // Example: 8 dp at density 2.75 gives 22 px.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * True when every one of the permissions is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted. With no permissions given, it returns
        // true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks for the phone permission a call needs when the screen lacks it.
     */
    public static void attach(Activity activity) {
        if (!hasPermissions(activity, AppSettings.PHONE)) {
            // Request code 1 is the code the activity's onRequestPermissionsResult receives.
            ActivityCompat.requestPermissions(activity, new String[]{AppSettings.PHONE}, 1);
        }
    }

    /**
     * Logs each permission the app asks for with whether it is granted.
     */
    public static void logPermissions(Context context) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // Rethrown unchecked, so a failed lookup of the app's own package ends in an exception
            // rather than silently logging nothing.
            throw new IllegalStateException(e);
        }
        // A manifest that requests no permissions leaves the array null, so nothing is logged.
        if (info.requestedPermissions == null) return;
        for (String permission : info.requestedPermissions) {
            UsageAnalytics.logEvent("permission", permission, hasPermissions(context, permission));
        }
    }
}
