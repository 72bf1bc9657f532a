/*
 * Drives the dial-to-bill flow end to end on Robolectric: the dial screen, the fee popup, the
 * ongoing call screen and the call result screen. The helpers chain in order: dial opens the
 * screen, type presses keypad buttons, tapCall shows the fee popup, fee checks it loaded, and call
 * places the call and builds the ongoing screen from the recorded intent. Activities are never
 * started for real; each test reads the next started intent from the shadow application and builds
 * that activity itself. Static state, such as the chosen country and the server, is reset before
 * each test, so each starts with a balance of 100.
 */
package x.free.call.ui.dialing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.CallOpParam;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import java.io.IOException;
import java.time.Duration;

import unnamed.ApiServer;
import unnamed.App;
import unnamed.AppSettings;
import unnamed.CreditStore;
import unnamed.LaunchState;
import unnamed.ServiceLocator;
import unnamed.SipCall;
import x.free.call.R;
import x.free.call.ui.country.ChooseCountryActivity;

@RunWith(RobolectricTestRunner.class)
public class CallingTest {

    /**
     * Robolectric's application, whose shadow records started activities, shown popups and granted
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        // No country chosen, so the dial screen falls back to United States for these tests.
        AppSettings.INSTANCE.setCurrentCountry(null);
        // A fresh server account per test, which the fee popup reports as a balance of 100.
        ApiServer.instance = new ApiServer();
    }

    private static void idle() {
        // Runs every task posted to the main looper so far without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /**
     * Opens the dial screen, from a tel: link to the number when one is given.
     */
    private DialActivity dial(String tel) {
        Intent intent = new Intent(app, DialActivity.class);
        // Uri.encode percent-encodes a leading '+', so it is not lost when the tel: URI is parsed.
        if (tel != null) intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse("tel:" + Uri.encode(tel)));
        // setup() runs the activity through create, start and resume before the looper is drained.
        DialActivity activity = Robolectric.buildActivity(DialActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void type(Activity activity, String number) {
        ViewGroup keys = activity.findViewById(R.id.dialpad_keys);
        for (char c : number.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                // Clicks every key whose label equals the character; a character with no matching
                // key is skipped without failing.
                if (key.getText().toString().equals(String.valueOf(c))) key.performClick();
            }
        }
    }

    /**
     * Taps the dial screen's call key: the fee popup.
     */
    private PopupWindow tapCall(Activity activity) {
        activity.findViewById(R.id.btn_call).performClick();
        idle();
        // Returns the most recent popup the app showed, which is an older one if this tap showed
        // none.
        return shadowOf(app).getLatestPopupWindow();
    }

    /**
     * Types the number on the dial screen and taps call: the fee popup's view, showing the fee.
     */
    private View fee(String number) {
        // Without this grant the fee popup shows a phone-access error instead of the fee.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        DialActivity activity = dial(null);
        type(activity, number);
        View fee = tapCall(activity).getContentView();
        // 100 credits at 10 credits/min gives the 10 minutes checked two lines below.
        assertEquals("100", text(fee, R.id.account_balance));
        assertEquals("10 credits/min", text(fee, R.id.call_fee_description));
        assertEquals("10 min available", text(fee, R.id.available_minutes));
        // A hidden spinner and an enabled call key mean the fee request has finished.
        assertEquals(View.INVISIBLE, fee.findViewById(R.id.loading_progress_view).getVisibility());
        assertTrue(fee.findViewById(R.id.call_fee).isEnabled());
        return fee;
    }

    /**
     * Calls the number from the dial screen through the fee popup: the ongoing call screen of the
     * answered call.
     */
    private OngoingCallActivity call(String number) {
        fee(number).findViewById(R.id.call_fee).performClick();
        idle();
        // The call is not started for real; the recorded intent is checked and then built into an
        // activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OngoingCallActivity.class.getName(), started.getComponent().getClassName());
        // An outgoing call counts as active as soon as the ongoing screen is started.
        assertTrue(LaunchState.isCallActive());
        return Robolectric.buildActivity(OngoingCallActivity.class, started).setup().get();
    }

    /**
     * The call result screen, opened once the call has ended.
     */
    private CallResultComponent result() {
        Intent started = shadowOf(app).getNextStartedActivity();
        // Every call in these tests is to a US number, and the extra is expected to match its 10
        // credits/min rate.
        assertEquals(10, started.getIntExtra("int", 0));
        CallResultActivity result = Robolectric.buildActivity(CallResultActivity.class, started).setup().get();
        idle();
        return (CallResultComponent) result.component;
    }

    private static void rate(CallResultComponent summary, int stars) {
        // The rating dialog must already be open when the result screen shows a finished call.
        assertTrue(summary.updateDialog.isShowing());
        ((MaterialRatingBar) summary.updateDialog.findViewById(R.id.rb_star_rate_us)).setRating(stars);
        // Setting a rating closes the dialog at once, with no extra tap.
        assertFalse(summary.updateDialog.isShowing());
    }

    @Test
    public void dialScreenShowsCountryTypesAndPicksCountry() {
        DialActivity activity = dial(null);
        DialComponent dial = (DialComponent) activity.component;
        assertEquals("United States", dial.countryNameBig.getText().toString());

        type(activity, "5551234");
        // The keypad writes to the view model's query, not only to the shown digits.
        assertEquals("5551234", dial.viewModel.getQuery().getValue());

        activity.findViewById(R.id.btn_country).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCountryActivity.class.getName(), picker.getComponent().getClassName());
        // The picker's answer carries a dialing code under this extra; 49 switches the screen to
        // Germany.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("c33489349", "49"));
        assertEquals("Germany", dial.countryNameBig.getText().toString());
    }

    @Test
    public void telIntentSwitchesToTheNumbersCountry() {
        DialActivity activity = dial("+442071234567");
        assertEquals("United Kingdom", ((DialComponent) activity.component).countryNameBig.getText().toString());
        // The +44 prefix picks the country and is removed from the digits shown.
        assertEquals("2071234567", text(activity.getWindow().getDecorView(), R.id.digits));
    }

    @Test
    public void callAttemptRunsItsChecksAndThePopupShowsTheServersAnswer() {
        DialActivity activity = dial(null);
        type(activity, "2125550147");
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // While the device's audio is in call mode, the call key shows a dialog instead of the fee
        // popup.
        audio.setMode(AudioManager.MODE_IN_CALL);
        activity.findViewById(R.id.btn_call).performClick();
        assertEquals("Calls are not available in Free Call right now", lastMessage());
        audio.setMode(AudioManager.MODE_NORMAL);

        // No phone-state permission has been granted yet in this test, so the popup shows the
        // error and ok only closes it.
        PopupWindow denied = tapCall(activity);
        assertEquals("Allow phone access to place calls", text(denied.getContentView(), R.id.error_text));
        denied.getContentView().findViewById(R.id.ok).performClick();
        assertFalse(denied.isShowing());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // An unreachable server times out, and ok retries once.
        ServiceLocator.instance.set(new ServiceLocator() {
            // Hands the failure straight to the callback, so every request made while this locator
            // is installed fails.
            @Override public <T> void request(Observable<T> call, Object listener, Observer<T> callback) {
                Observable.<T>error(new IOException()).subscribe(callback);
            }
        });
        View timeout = tapCall(activity).getContentView();
        // The default locator is put back before ok is tapped, so the retry reaches the server.
        ServiceLocator.instance.set(new ServiceLocator());
        assertEquals("The request timed out", text(timeout, R.id.error_text));
        assertEquals("Retry", text(timeout, R.id.ok));
        timeout.findViewById(R.id.ok).performClick();
        idle();
        // After a successful retry the error view is hidden and the loaded fee is shown.
        assertEquals(View.INVISIBLE, timeout.findViewById(R.id.error_view).getVisibility());
        assertEquals("10 min available", text(timeout, R.id.available_minutes));

        // A Saudi number is refused with this message.
        assertEquals("The service is unavailable right now",
                text(tapCall(dial("+966112345678")).getContentView(), R.id.error_text));

        // Calls billed on the server leave 10 credits: not a minute to Germany, and ok offers more.
        ApiServer.instance.chargeCall("12125550147", 9);
        DialActivity germany = dial("+4930123456");
        View low = tapCall(germany).getContentView();
        assertEquals("Your credits are not enough for one minute of this call", text(low, R.id.error_text));
        low.findViewById(R.id.ok).performClick();
        idle();
        // Tab 2 is the lucky wheel tab on the home screen.
        assertEquals(2, shadowOf(germany).getNextStartedActivity().getIntExtra("tab", -1));
    }

    @Test
    public void incomingCallIsShownAnsweredAndHungUp() {
        ((App) app).getSipApp().account.invite("sip:+493012345678@127.0.0.1");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(OngoingCallActivity.class.getName(), started.getComponent().getClassName());
        OngoingCallActivity activity = Robolectric.buildActivity(OngoingCallActivity.class, started).setup().get();
        idle();
        View screen = activity.getWindow().getDecorView();
        assertEquals("+493012345678", text(screen, R.id.number));
        assertEquals("Germany", text(screen, R.id.country_name));
        // An incoming call is not active until it is answered.
        assertFalse(LaunchState.isCallActive());

        activity.findViewById(R.id.answer).performClick();
        assertTrue(LaunchState.isCallActive());
        assertEquals(View.GONE, activity.findViewById(R.id.answer).getVisibility());
        // Moves the clock forward; the elapsed text is expected one second short of the time run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
        assertEquals("01:05", text(screen, R.id.elapsed));

        activity.findViewById(R.id.hang_up).performClick();
        assertFalse(LaunchState.isCallActive());
        // Hanging up clears the current call as well as the active flag.
        assertNull(SipCall.current);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wholeCallIsPlacedAnsweredEndedAndBilled() {
        OngoingCallActivity ongoing = call("2125550147");
        View screen = ongoing.getWindow().getDecorView();
        assertEquals("+1 212-555-0147", text(screen, R.id.number));
        assertEquals("United States", text(screen, R.id.country_name));
        // Nothing else starts while the call is ongoing; the result screen waits for the hang-up.
        assertNull(shadowOf(app).getNextStartedActivity());

        // 185 seconds shows as 03:05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(185));
        ongoing.findViewById(R.id.hang_up).performClick();
        assertFalse(LaunchState.isCallActive());
        // The fee popup from placing the call is gone by the time the call ends.
        assertFalse(shadowOf(app).getLatestPopupWindow().isShowing());
        CallResultComponent summary = result();
        assertEquals(View.VISIBLE, summary.ll_result_content.getVisibility());
        assertEquals("+12125550147", summary.tv_phone_num_hg.getText().toString());
        // 30 credits, three minutes at 10 credits/min, leave 100 - 30 = 70 both on the device and
        // on the server.
        assertEquals("30", summary.tv_integral_hg.getText().toString());
        assertEquals("03:05", summary.tv_minute_hg.getText().toString());
        assertEquals(70, CreditStore.INSTANCE.getCredit());
        assertEquals(70, (int) ApiServer.instance.queryCredit().getData());

        // Five stars open the store.
        rate(summary, 5);
        assertEquals("market://details?id=x.free.call", shadowOf(app).getNextStartedActivity().getData().toString());
    }

    @Test
    public void callLongerThanTheBalancePaysIsEndedAtItsLastPaidMinute() {
        OngoingCallActivity ongoing = call("2125550147");
        // The 100 credits pay for 10 minutes at 10 credits/min, so the call is ended well before
        // this 15 minutes have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertFalse(LaunchState.isCallActive());
        assertTrue(ongoing.isFinishing());
        CallResultComponent summary = result();
        // Billing stops at the balance: all 100 credits are charged, and the low-balance alert is
        // shown.
        assertEquals("100", summary.tv_integral_hg.getText().toString());
        assertEquals(App.instance.getString(R.string.low_balance_alert), lastMessage());
        assertEquals(0, CreditStore.INSTANCE.getCredit());
        assertEquals(0, (int) ApiServer.instance.queryCredit().getData());

        // Fewer stars ask for feedback, which ok mails.
        rate(summary, 3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button of the feedback dialog starts a mailto: intent.
        assertEquals("mailto:", shadowOf(app).getNextStartedActivity().getData().toString());

        // The next call finds the calling time used up.
        DialActivity again = dial(null);
        type(again, "2125550147");
        // With a balance of 0 the fee popup shows an error instead of a fee.
        assertEquals("Your calling time is used up", text(tapCall(again).getContentView(), R.id.error_text));
    }

    @Test
    public void callHungUpBeforeItIsAnsweredFailsUnbilled() {
        fee("2125550147").findViewById(R.id.call_fee).performClick();
        while (SipCall.current == null) shadowOf(Looper.getMainLooper()).runOneTask();
        SipCall.current.hangup(new CallOpParam(true));
        idle();
        assertFalse(LaunchState.isCallActive());
        CallResultComponent summary = result();
        assertEquals("Something went wrong, please try again", lastMessage());
        // A failed call hides the result details.
        assertEquals(View.INVISIBLE, summary.ll_result_content.getVisibility());
        // No rating is asked for, so no store or mail intent follows.
        assertNull(shadowOf(app).getNextStartedActivity());
        // The server balance is still the full 100, as nothing was billed.
        assertEquals(100, (int) ApiServer.instance.queryCredit().getData());
    }
}
