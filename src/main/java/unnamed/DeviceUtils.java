/*
 * Static helpers shared by the screens; only isFastClick keeps state, the last clicked id and
 * time, which every caller in the process shares.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * Helpers for starting screens, theme colors, toasts, click timing and text checks.
 */
public final class DeviceUtils {

    private static int lastClickId;
    private static long lastClickTime;

    private DeviceUtils() {
    }

    /**
     * Starts the screen, doing nothing when no activity handles the intent.
     */
    public static void startActivity(Context context, Intent intent) {
        // Used wherever no handler for the intent may exist, e.g. the mail intent of the feedback
        // dialog.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    /**
     * The color the theme gives the attribute, else the fallback color resource.
     */
    public static int getThemeColor(Context context, int attr, int fallbackColorRes) {
        TypedValue value = new TypedValue();
        // resolveAttribute with resolveRefs true follows references to the final value, whose data
        // is used as the color.
        return context.getTheme().resolveAttribute(attr, value, true) ? value.data
                : ContextCompat.getColor(context, fallbackColorRes);
    }

    /**
     * True when the same id was clicked less than 500 ms before.
     */
    public static boolean isFastClick(int id) {
        // elapsedRealtime is monotonic, so changes to the wall clock don't affect the gap.
        long now = SystemClock.elapsedRealtime();
        // E.g. id 7 at 1000 ms and again at 1300 ms is fast; the time is updated even on a fast
        // click, so taps every 300 ms stay fast, while a different id in between resets it.
        boolean fast = id == lastClickId && now - lastClickTime < 500;
        lastClickId = id;
        lastClickTime = now;
        return fast;
    }

    public static String normalizeNumber(String number) {
        // Drops separators and turns keypad letters into digits, e.g. "(555) 123-4567" gives
        // "5551234567".
        return PhoneNumberUtils.normalizeNumber(number);
    }

    public static boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /**
     * True when the server sent no message to show, so the app is left instead.
     */
    public static boolean shouldExit(String message) {
        return TextUtils.isEmpty(message);
    }
}
