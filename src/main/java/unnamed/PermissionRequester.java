package unnamed;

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
}
