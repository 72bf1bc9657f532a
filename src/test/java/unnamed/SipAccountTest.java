/*
 * Feeds the SIP account's registration callback synthetic pjsua2 parameters and checks how the
 * device readiness flag follows them. It then opens the dial screen with a tel intent while the
 * device is unready. Pressing call must show a prompt whose positive button starts home on tab 2
 * and leaves the digits field empty.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.pjsip_status_code;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.dialing.DialActivity;

@RunWith(RobolectricTestRunner.class)
public class SipAccountTest {

    /**
     * Builds a registration-state parameter with a fixed reason text. As the assertions show, code
     * 200 with expiration 0 counts as an unregistration, and 200 with a positive expiration as an
     * active registration.
     */
    private static OnRegStateParam reg(int code, int expiration) {
        OnRegStateParam prm = new OnRegStateParam();
        prm.setCode(pjsip_status_code.swigToEnum(code));
        prm.setReason("reason");
        prm.setExpiration(expiration);
        return prm;
    }

    /**
     * The app's account is registered at start; an unregistration or a refusal leaves the device
     * unready, and the dial screen then sends the user home instead of calling.
     */
    @Test
    public void unregisteredOrRefusedAccountKeepsTheDialScreenFromCalling() {
        assertTrue(DeviceState.INSTANCE.isReady());
        SipAccount account = App.instance.getSipApp().account;
        // Status 200 with zero expiration is treated as unregistered, so readiness drops even
        // though the code is a success.
        account.onRegState(reg(200, 0));
        assertFalse(DeviceState.INSTANCE.isReady());
        // Registered again, then refused.
        account.onRegState(reg(200, 300));
        assertTrue(DeviceState.INSTANCE.isReady());
        // A 403 clears readiness even with a positive expiration, so the status code matters, not
        // only the expiration.
        account.onRegState(reg(403, 300));
        assertFalse(DeviceState.INSTANCE.isReady());

        // The leading plus of the number is percent-encoded, as it would be in a view intent's tel
        // uri.
        Intent tel = new Intent(App.instance, DialActivity.class).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("tel:%2B12125550147"));
        DialActivity activity = Robolectric.buildActivity(DialActivity.class, tel).setup().get();
        // Lets the activity's posted setup work run before the call button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_call).performClick();
        AlertDialog notReady = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set up calling on this device first", shadowOf(notReady).getMessage().toString());
        // Accepting the prompt is what starts home. The looper is idled so the start is recorded
        // before it is read.
        notReady.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("tab", -1));
        // After the redirect the digits field holds nothing.
        assertEquals("", ((TextView) activity.findViewById(R.id.digits)).getText().toString());
    }
}
