/*
 * Thin wrappers that start a fragment's permission request and log each answer by permission name.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.util.Log;

import androidx.fragment.app.Fragment;

/**
 * Asks the platform for permissions on behalf of a fragment, whose onRequestPermissionsResult gets
 * the answer.
 */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public static void requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * Logs the answer to a request the fragment made: each permission and whether it was granted.
     */
    public static void handleResult(Fragment fragment, String[] permissions, int[] grantResults) {
        // Pairs permissions and results by index. grantResults must be at least as long as
        // permissions, or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < permissions.length; i++) {
            Log.i("PermissionRequester", fragment.getClass().getSimpleName() + ": " + permissions[i]
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
        }
    }
}
