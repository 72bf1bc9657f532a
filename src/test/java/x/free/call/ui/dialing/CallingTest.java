package x.free.call.ui.dialing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.pjsip_status_code;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import unnamed.ApiServer;
import unnamed.App;
import unnamed.AppSettings;
import unnamed.CallHelper;
import unnamed.CallRecord;
import unnamed.CreditStore;
import unnamed.DeviceState;
import unnamed.LaunchState;
import unnamed.SipCall;
import x.free.call.R;

@RunWith(RobolectricTestRunner.class)
public class CallingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppSettings.INSTANCE.setCurrentCountry(null);
        ApiServer.instance = new ApiServer();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(View pad, String number) {
        ViewGroup keys = pad.findViewById(R.id.dialpad_keys);
        for (char c : number.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(c))) key.performClick();
            }
        }
    }

    @Test
    public void refusedRegistrationKeepsTheDialScreensMessage() {
        assertTrue(DeviceState.INSTANCE.isReady());
        OnRegStateParam prm = new OnRegStateParam();
        prm.setCode(pjsip_status_code.swigToEnum(403));
        prm.setReason("Forbidden");
        prm.setExpiration(300);
        ((App) app).getSipApp().account.onRegState(prm);

        DialActivity activity = Robolectric.setupActivity(DialActivity.class);
        idle();
        View pad = ((DialComponent) activity.component).dialpadFragment.getView();
        type(pad, "2125550147");
        pad.findViewById(R.id.btn_call).performClick();
        assertEquals("Set up calling on this device first",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void incomingCallIsShownAnsweredAndHungUp() {
        ((App) app).getSipApp().account.invite("sip:+493012345678@127.0.0.1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OngoingCallActivity.class.getName(), started.getComponent().getClassName());
        OngoingCallActivity activity = Robolectric.buildActivity(OngoingCallActivity.class, started).setup().get();
        idle();
        assertEquals("+493012345678", text(activity, R.id.number));
        assertEquals("Germany", text(activity, R.id.country_name));
        assertFalse(LaunchState.isCallActive());

        activity.findViewById(R.id.answer).performClick();
        assertTrue(LaunchState.isCallActive());
        assertEquals(View.GONE, activity.findViewById(R.id.answer).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertEquals("01:05", text(activity, R.id.elapsed));

        activity.findViewById(R.id.hang_up).performClick();
        assertFalse(LaunchState.isCallActive());
        assertNull(SipCall.current);
        assertTrue(activity.isFinishing());
    }

    /**
     * Calls the number from the dial screen through the fee popup: the ongoing call screen of the
     * answered call.
     */
    private OngoingCallActivity call(String number) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DialActivity activity = Robolectric.setupActivity(DialActivity.class);
        idle();
        View pad = ((DialComponent) activity.component).dialpadFragment.getView();
        type(pad, number);
        pad.findViewById(R.id.btn_call).performClick();
        idle();
        View fee = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("10 credits/min", ((TextView) fee.findViewById(R.id.call_fee_description)).getText().toString());
        fee.findViewById(R.id.call_fee).performClick();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OngoingCallActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(LaunchState.isCallActive());
        return Robolectric.buildActivity(OngoingCallActivity.class, started).setup().get();
    }

    /**
     * The call result screen, opened once the call has ended.
     */
    private CallResultComponent result() {
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(10, started.getIntExtra("int", 0));
        CallResultActivity result = Robolectric.buildActivity(CallResultActivity.class, started).setup().get();
        idle();
        return (CallResultComponent) result.component;
    }

    @Test
    public void wholeCallIsPlacedAnsweredEndedAndBilled() {
        OngoingCallActivity ongoing = call("2125550147");
        assertEquals("+1 212-555-0147", text(ongoing, R.id.number));
        assertEquals("United States", text(ongoing, R.id.country_name));
        assertNull(shadowOf(app).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185));
        ongoing.findViewById(R.id.hang_up).performClick();
        assertFalse(LaunchState.isCallActive());
        CallResultComponent summary = result();
        assertEquals(View.VISIBLE, summary.ll_result_content.getVisibility());
        assertEquals("+12125550147", summary.tv_phone_num_hg.getText().toString());
        assertEquals("30", summary.tv_integral_hg.getText().toString());
        assertEquals("03:05", summary.tv_minute_hg.getText().toString());
        assertTrue(summary.updateDialog.isShowing());
        assertEquals(70, CreditStore.INSTANCE.getCredit());
        assertEquals(70, ApiServer.instance.chargeCall("12125550147", 0));
    }

    @Test
    public void callLongerThanTheBalancePaysIsEndedAtItsLastPaidMinute() {
        OngoingCallActivity ongoing = call("2125550147");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertFalse(LaunchState.isCallActive());
        assertTrue(ongoing.isFinishing());
        CallResultComponent summary = result();
        assertEquals("100", summary.tv_integral_hg.getText().toString());
        assertTrue(summary.updateDialog.isShowing());
        assertEquals(App.instance.getString(R.string.low_balance_alert),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, CreditStore.INSTANCE.getCredit());
        assertEquals(0, ApiServer.instance.chargeCall("12125550147", 0));
    }

    @Test
    public void callHungUpBeforeItIsAnsweredFailsUnbilled() {
        CallRecord call = new CallRecord();
        call.country = AppSettings.INSTANCE.getCurrentCountry();
        call.phoneNumber = "2125550147";
        call.credit = 10;
        CallHelper.dial(call);
        while (SipCall.current == null) shadowOf(Looper.getMainLooper()).runOneTask();
        SipCall.current.hangup(new CallOpParam(true));
        idle();
        assertEquals(1002, call.getStatus());
        assertFalse(LaunchState.isCallActive());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(100, ApiServer.instance.chargeCall("12125550147", 0));
    }
}
