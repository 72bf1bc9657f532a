package unnamed;

import android.app.Activity;
import android.content.Intent;

import x.free.call.R;

/**
 * Launches shared by the screens.
 */
public final class LaunchState {

    public static String formatBonus(int bonus) {
        return "+" + StringResources.formatNumber(bonus);
    }

    /**
     * Offers the app's store link to the apps that share text.
     */
    public static void shareInvite(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_title)));
    }
}
