package x.free.call.ui.dialing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.pjsip.pjsua2.AccountConfig;
import org.pjsip.pjsua2.OnRegStateParam;
import org.pjsip.pjsua2.pjsip_status_code;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import java.io.IOException;
import kotlin.Unit;
import unnamed.AdModuleManager;
import unnamed.ApiServer;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.App;
import unnamed.AppSettings;
import unnamed.CallHelper;
import unnamed.CallRecord;
import unnamed.CountryRepository;
import unnamed.CreditStore;
import unnamed.DeviceState;
import unnamed.SipAccount;
import unnamed.ServiceLocator;
import unnamed.SipApp;
import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.country.ChooseCountryActivity;

@RunWith(RobolectricTestRunner.class)
public class DialingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void reset() {
        AppSettings.INSTANCE.setCurrentCountry(null);
        register(0);
        ApiServer.instance = new ApiServer();
    }

    private static void register(int expiration) {
        OnRegStateParam prm = new OnRegStateParam();
        prm.setCode(pjsip_status_code.PJSIP_SC_OK);
        prm.setReason("OK");
        prm.setExpiration(expiration);
        new SipAccount(new SipApp(DeviceState.INSTANCE), new AccountConfig()).onRegState(prm);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String lastMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static void type(DialpadFragment pad, String number) {
        ViewGroup keys = pad.getView().findViewById(R.id.dialpad_keys);
        for (char c : number.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                Button key = (Button) keys.getChildAt(i);
                if (key.getText().toString().equals(String.valueOf(c))) key.performClick();
            }
        }
    }

    private static int feeQueries() {
        int n = 0;
        for (AnalyticsEvent event : Analytics.a().events) if (event.name.equals("Call_Fee")) n++;
        return n;
    }

    private DialActivity openDial() {
        DialActivity activity = Robolectric.setupActivity(DialActivity.class);
        idle();
        return activity;
    }

    @Test
    public void dialScreenShowsCountryTypesAndPicksCountry() {
        DialActivity activity = openDial();
        DialComponent dial = (DialComponent) activity.component;
        assertEquals("United States", dial.countryNameBig.getText().toString());

        type(dial.dialpadFragment, "5551234");
        assertEquals("5551234", dial.viewModel.getQuery().getValue());

        activity.findViewById(R.id.btn_country).performClick();
        idle();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChooseCountryActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("c33489349", "49"));
        assertEquals("Germany", dial.countryNameBig.getText().toString());
    }

    @Test
    public void telIntentSwitchesToTheNumbersCountry() {
        Intent intent = new Intent(app, DialActivity.class).setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse("tel:" + Uri.encode("+442071234567")));
        DialActivity activity = Robolectric.buildActivity(DialActivity.class, intent).setup().get();
        idle();
        DialComponent dial = (DialComponent) activity.component;
        assertEquals("United Kingdom", dial.countryNameBig.getText().toString());
        assertEquals("2071234567", text(dial.dialpadFragment.getView(), R.id.digits));
    }

    @Test
    public void callAttemptRunsItsChecksInOrder() {
        DialActivity activity = openDial();
        DialComponent dial = (DialComponent) activity.component;
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setMode(AudioManager.MODE_IN_CALL);
        type(dial.dialpadFragment, "5551234");
        dial.dialpadFragment.getView().findViewById(R.id.btn_call).performClick();
        assertEquals("Calls are not available in Free Call right now", lastMessage());

        audio.setMode(AudioManager.MODE_NORMAL);
        dial.dialpadFragment.getView().findViewById(R.id.btn_call).performClick();
        AlertDialog notReady = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set up calling on this device first", lastMessage());
        notReady.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("tab", -1));
        assertEquals("", dial.viewModel.getQuery().getValue());

        register(300);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        type(dial.dialpadFragment, "5551234");
        dial.dialpadFragment.getView().findViewById(R.id.btn_call).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        idle();
        assertEquals("10 min available", text(popup.getContentView(), R.id.available_minutes));
    }

    private CallCostDialog fee(DialActivity activity, String code, String number) {
        AppSettings.INSTANCE.setCurrentCountry(CountryRepository.INSTANCE.findByCode(code));
        CallCostDialog dialog = new CallCostDialog(activity, (country, n) -> Unit.INSTANCE);
        dialog.show(activity, null, number);
        idle();
        return dialog;
    }

    @Test
    public void callCostDialogShowsTheServersFeeOrItsAnswer() {
        DialActivity activity = openDial();
        CallCostDialog denied = fee(activity, "1", "5551234");
        assertEquals("Allow phone access to place calls", denied.errorMessageText.getText().toString());
        denied.okButton.performClick();
        idle();
        assertFalse(denied.u());

        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        CallCostDialog us = fee(activity, "1", "2125550147");
        assertEquals("US", us.countryName.getText().toString());
        assertEquals("100", us.accountBalanceText.getText().toString());
        assertEquals("10 credits/min", us.callFeeText.getText().toString());
        assertEquals("10 min available", us.availableTimeText.getText().toString());
        assertTrue(us.callButton.isEnabled());
        assertEquals(View.INVISIBLE, us.loadingView.getVisibility());
        CallCostDialog de = fee(activity, "49", "30123456");
        assertEquals("20 credits/min", de.callFeeText.getText().toString());
        assertEquals("5 min available", de.availableTimeText.getText().toString());
        assertEquals("The service is unavailable right now",
                fee(activity, "966", "112345678").errorMessageText.getText().toString());

        // Calls billed on the server leave 10 credits, then none.
        ApiServer.instance.chargeCall("12125550147", 9);
        CallCostDialog low = fee(activity, "49", "30123456");
        assertEquals("Your credits are not enough for one minute of this call", low.errorMessageText.getText().toString());
        assertEquals(10, CreditStore.INSTANCE.getCredit());
        low.okButton.performClick();
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("tab", -1));
        ApiServer.instance.chargeCall("12125550147", 1);
        assertEquals("Your calling time is used up", fee(activity, "1", "2125550147").errorMessageText.getText().toString());

        // An unreachable server times out, and ok retries once.
        ServiceLocator.instance.set(new ServiceLocator() {
            @Override public <T> void request(Observable<T> call, Object listener, Observer<T> callback) {
                Observable.<T>error(new IOException()).subscribe(callback);
            }
        });
        CallCostDialog timeout = fee(activity, "1", "2125550147");
        ServiceLocator.instance.set(new ServiceLocator());
        assertEquals("The request timed out", timeout.errorMessageText.getText().toString());
        assertEquals("Retry", timeout.okButton.getText().toString());
        timeout.okButton.performClick();
        idle();
        assertEquals("Your calling time is used up", timeout.errorMessageText.getText().toString());
        assertEquals("OK", timeout.okButton.getText().toString());
    }

    @Test
    public void callResultShowsTheCallAndRunsTheRateFlow() {
        AdModuleManager.INSTANCE.init(App.instance);
        CallRecord call = new CallRecord();
        call.country = AppSettings.INSTANCE.getCurrentCountry();
        call.phoneNumber = "5551234";
        ApiServer.instance.chargeCall("15551234", 10);
        CallHelper.dial(call);
        idle();
        assertEquals(1002, call.getStatus());
        call.status = 1001;
        call.endTime = 3 * 60000 + 5000;
        CreditStore.INSTANCE.updateTotal(100);

        Intent intent = new Intent(app, CallResultActivity.class).putExtra("int", 5);
        CallResultActivity activity = Robolectric.buildActivity(CallResultActivity.class, intent).setup().get();
        idle();
        CallResultComponent result = (CallResultComponent) activity.component;
        assertEquals("+15551234", result.tv_phone_num_hg.getText().toString());
        assertEquals("15", result.tv_integral_hg.getText().toString());
        assertEquals("03:05", result.tv_minute_hg.getText().toString());
        assertEquals(View.VISIBLE, result.ll_result_content.getVisibility());

        call.credit = 20;
        call.minutes = 4;
        App.instance.dispatch(934734009, call);
        assertEquals("20", result.tv_integral_hg.getText().toString());
        assertEquals("4 min", result.tv_minute_hg.getText().toString());

        assertTrue(result.updateDialog.isShowing());
        ((MaterialRatingBar) result.updateDialog.findViewById(R.id.rb_star_rate_us)).setRating(5);
        assertFalse(result.updateDialog.isShowing());
        assertEquals("market://details?id=x.free.call",
                shadowOf(activity).getNextStartedActivity().getData().toString());

        result.rb_star_hang_up.setRating(3);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        call.status = 1002;
        App.instance.dispatch(934734009, call);
        assertEquals("Something went wrong, please try again", lastMessage());
    }
}
