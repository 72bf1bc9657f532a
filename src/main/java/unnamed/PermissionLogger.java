package unnamed;

import android.content.Context;

/**
 * Permission checks and requests, and the unit conversion the views share.
 */
public final class PermissionLogger {

    private PermissionLogger() {
    }

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
