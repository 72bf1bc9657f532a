package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Leaves the app.
 */
public final class ActivityNavigator {

    private ActivityNavigator() {
    }

    /**
     * Finishes the activity and every activity of its task below it.
     */
    public static void exitApp(AppCompatActivity activity) {
        activity.finishAffinity();
    }
}
