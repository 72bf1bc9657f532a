package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import x.free.call.R;

/**
 * The app's launch state, which screens enable as they come to the front, whether calls may be
 * placed now, and the launches the screens share.
 */
public final class LaunchState {

    private static final LaunchState instance = new LaunchState();

    public boolean enabled;

    public static LaunchState getInstance() {
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * True while the device is in another call, which holds back placing one.
     */
    public static boolean isRestricted(Context context) {
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audio.getMode() == AudioManager.MODE_IN_CALL;
    }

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
