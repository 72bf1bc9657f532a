// Stand-in for a user at the device placing a call: from the launcher opens the dial screen, picks the country calling
// code -Dcountry (as the country picker returns it), types -Dnumber, calls, stays -Dseconds on the ongoing call screen
// and hangs up (unless the call was ended first), then looks at the dial screen again; with -Dincoming (a SIP address) a call comes in instead and is answered. Prints each screen as
// DeviceRunner does, and the balance. Not a test; it asserts nothing.
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import x.free.call.R;
import x.free.call.ui.dialing.CallResultActivity;
import x.free.call.ui.dialing.DialActivity;
import x.free.call.ui.dialing.OngoingCallActivity;

@RunWith(RobolectricTestRunner.class)
public class CallRunner {

    @Test
    public void run() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ShadowApplication device = Shadows.shadowOf(app);
        device.grantPermissions(Manifest.permission.READ_PHONE_STATE);
        System.out.println("balance " + CreditStore.INSTANCE.getCredit());
        String incoming = System.getProperty("incoming", "");
        Intent result = null;
        Activity dial = null;
        if (incoming.isEmpty()) {
            Activity home = DeviceRunner.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
            home.findViewById(R.id.voice_call_button).performClick();
            dial = DeviceRunner.start(next(device, DialActivity.class)).get();
            String country = System.getProperty("country", "");
            if (!country.isEmpty()) {
                dial.findViewById(R.id.btn_country).performClick();
                Intent picker = Shadows.shadowOf(dial).getNextStartedActivityForResult().intent;
                Shadows.shadowOf(dial).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("c33489349", country));
            }
            ViewGroup keys = dial.findViewById(R.id.dialpad_keys);
            for (char c : System.getProperty("number", "").toCharArray()) {
                for (int i = 0; i < keys.getChildCount(); i++) {
                    Button key = (Button) keys.getChildAt(i);
                    if (key.getText().toString().equals(String.valueOf(c))) key.performClick();
                }
            }
            dial.findViewById(R.id.btn_call).performClick();
            DeviceRunner.idle();
            PopupWindow popup = device.getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) {
                screen(dial);
                return;
            }
            System.out.println("popup");
            DeviceRunner.print(popup.getContentView());
            View call = popup.getContentView().findViewById(R.id.call_fee);
            if (!call.isEnabled()) return;
            call.performClick();
            DeviceRunner.idle();
        } else {
            app.getSipApp().account.invite(incoming);
        }
        Intent next = next(device, OngoingCallActivity.class);
        if (next != null) {
            Activity ongoing = DeviceRunner.start(next).get();
            if (!incoming.isEmpty()) ongoing.findViewById(R.id.answer).performClick();
            // The main looper's clock jumps the whole call length at once (150 seconds unless
            // -Dseconds is set), running each task posted to it that falls due in that span; work
            // on other threads gets no such time, unlike a real call that lasts that long.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 150)));
            screen(ongoing);
            // A call the balance no longer pays was ended by the service, and its screen closed.
            if (!ongoing.isFinishing()) ongoing.findViewById(R.id.hang_up).performClick();
            DeviceRunner.idle();
            result = next(device, CallResultActivity.class);
        }
        if (result != null) {
            screen(DeviceRunner.start(result).get());
            DeviceRunner.printDialog();
        }
        if (dial != null) {
            // The dial screen the call was placed from, and whether the fee popup still shows over it.
            screen(dial);
            PopupWindow popup = device.getLatestPopupWindow();
            System.out.println(popup.isShowing() ? "popup still showing" : "no popup");
        }
        System.out.println("balance " + CreditStore.INSTANCE.getCredit());
    }

    /**
     * The next screen of this type started, passing over others (a permission request).
     */
    private static Intent next(ShadowApplication device, Class<?> type) {
        for (Intent intent; (intent = device.getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        }
        return null;
    }

    private static void screen(Activity activity) {
        System.out.println("screen " + activity.getClass().getName());
        DeviceRunner.print(activity.getWindow().getDecorView());
    }
}
