package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a screen afresh in place of the current one.
 */
public final class ActivityNavigator2 {

    private ActivityNavigator2() {
    }

    /**
     * Starts the intent as a new task, clearing the old one, and finishes the activity.
     */
    public static void a(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
