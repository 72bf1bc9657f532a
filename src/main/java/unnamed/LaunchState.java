package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * The app's launch state, which screens enable as they come to the front, and whether calls may
 * be placed now.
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
}
