package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Leaves the app, or starts a screen afresh in place of the current one.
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

    /**
     * Starts the intent as a new task, clearing the old one, and finishes the activity.
     */
    public static void startAfresh(Activity activity, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
