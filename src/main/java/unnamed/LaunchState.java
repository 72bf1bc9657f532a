/*
 * Gathers static launch and audio checks used by several screens, plus one shared instance whose
 * public enabled flag the screens set and read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import x.free.call.R;
import x.free.call.ui.AbsAppBarComponent;
import x.free.call.ui.AbsSearchBarComponent;
import x.free.call.ui.dialing.DialActivity;
import x.free.call.ui.invite.InviteActivity;
import x.free.call.ui.settings.SettingsActivity;

/**
 * The app's launch state, which screens enable as they come to the front, whether calls may be
 * placed now, and the launches the screens share.
 */
public final class LaunchState {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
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
        // MODE_IN_CALL is the audio mode of a telephony call, while isCallActive checks
        // MODE_IN_COMMUNICATION, the mode of a VoIP call, so the two answer different questions.
        return audio.getMode() == AudioManager.MODE_IN_CALL;
    }

    public static String formatBonus(int bonus) {
        // Prefixes a plus sign to the formatted number, e.g. 2000 shows as a plus followed by the
        // app's formatting of 2000.
        return "+" + StringResources.formatNumber(bonus);
    }

    /**
     * Offers the app's store link to the apps that share text.
     */
    public static void shareInvite(Activity activity) {
        // The link is built from the running package name, so it follows whichever package this
        // build carries.
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lets the user pick the sharing app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.invite_title)));
    }

    /**
     * True while the audio is in a voice call.
     */
    public static boolean isCallActive() {
        // Reads the mode through the application context, so no caller context is needed.
        AudioManager audio = (AudioManager) App.instance.getSystemService(Context.AUDIO_SERVICE);
        return audio.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    public static void openSettings(Activity activity) {
        DeviceUtils.startActivity(activity, new Intent(activity, SettingsActivity.class));
    }

    public static void openInvite(Activity activity, ActivityDelegate component) {
        // Started through the component rather than directly on the activity.
        component.startIntent(new Intent(activity, InviteActivity.class));
    }

    public static void openDialpad(Activity activity) {
        DialActivity.start(activity);
    }

    /**
     * The intent that brought the screen forward becomes its intent.
     */
    public static void onHandleIntent(AbsAppBarComponent component, Intent intent) {
        // A null intent leaves the current one, so getIntent keeps returning it.
        if (intent != null) {
            component.getActivity().setIntent(intent);
        }
    }

    /**
     * A screen opened at a tab shows it with the drawer, or what else covers it, closed.
     */
    public static void handleViewIntent(Activity activity, Intent intent, AbsSearchBarComponent component) {
        component.closeDrawerOrDialpad();
    }
}
