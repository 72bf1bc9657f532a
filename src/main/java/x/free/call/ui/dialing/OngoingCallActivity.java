/*
 * Drives the in-call screen from the shared static SipCall.current, which is read afresh on each
 * create, click and refresh. showState redraws the answer button and the connected time, then
 * reposts itself on the elapsed view every second, so the screen follows the call without other
 * notifications. It closes the activity once no call is current, and onDestroy removes the pending
 * refresh.
 */
package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.vo.Country;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_status_code;

import unnamed.App;
import unnamed.BaseActivity;
import unnamed.ComponentContext;
import unnamed.CountryRepository;
import unnamed.DeviceUtils;
import unnamed.PhoneNumberFormatter;
import unnamed.SipCall;
import x.free.call.R;
import x.free.call.ui.AbsAppBarComponent;

/**
 * The call in progress: its number and country, the time since it was answered, answering a call
 * that came in, and hanging up.
 */
public class OngoingCallActivity extends BaseActivity {
    public OngoingCallActivity() {
        component = new OngoingCallComponent(this);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, OngoingCallActivity.class);
        // The new-task flag lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DeviceUtils.startActivity(context, intent);
    }

    public static final class OngoingCallComponent extends AbsAppBarComponent implements View.OnClickListener {

        /**
         * Shows the call's state again each second while the screen lasts.
         */
        private final Runnable tick = this::showState;

        public OngoingCallComponent(ComponentContext component) {
            super(component);
            pageName = "ongoing_call";
        }

        /**
         * Without a call in progress the screen closes at once.
         */
        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setAppBarMode(1);
            setContentLayout(R.layout.activity_ongoing_call);
            ButterKnife.bind(this, getActivity());
            setTitleById(R.string.title_ongoing_call);
            SipCall call = SipCall.current;
            if (call == null) {
                getActivity().finish();
                return;
            }
            // An outgoing call carries a record with its number and country, so the number is
            // formatted for that country.
            if (call.record != null) {
                showNumber(PhoneNumberFormatter.INSTANCE.format(call.record.phoneNumber, call.record.country),
                        call.record.country);
            } else {
                // A call that came in shows the caller's number from its address, and the country
                // of the number's calling code.
                String uri = call.getInfo().getRemoteUri();
                // Takes the text between the first ':' and the first '@' of an address such as
                // sip:1234@host, giving 1234.
                String number = uri.substring(uri.indexOf(':') + 1, uri.indexOf('@'));
                // A result of zero or less means no country was found, which leaves the country
                // name empty.
                int code = PhoneNumberFormatter.INSTANCE.findCountryCode(App.instance, number);
                showNumber(number, code > 0 ? CountryRepository.INSTANCE.findByCode(String.valueOf(code)) : null);
            }
            findView(R.id.answer).setOnClickListener(this);
            findView(R.id.hang_up).setOnClickListener(this);
            // This first call shows the state at once and starts the one-second refresh.
            showState();
        }

        private void showNumber(String number, Country country) {
            ((TextView) findView(R.id.number)).setText(number);
            ((TextView) findView(R.id.country_name)).setText(country == null ? "" : country.getName());
        }

        /**
         * Once answered, the time it has been connected shows; before that only a call that came
         * in can be answered. The screen closes once the call is over.
         */
        private void showState() {
            if (SipCall.current == null) {
                getActivity().finish();
                return;
            }
            CallInfo info = SipCall.current.getInfo();
            TextView elapsed = findView(R.id.elapsed);
            boolean answered = info.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED;
            findView(R.id.answer).setVisibility(info.getState() == pjsip_inv_state.PJSIP_INV_STATE_INCOMING
                    ? View.VISIBLE : View.GONE);
            // INVISIBLE rather than GONE keeps the time's space, so the layout does not shift when
            // the time appears.
            elapsed.setVisibility(answered ? View.VISIBLE : View.INVISIBLE);
            // The connect duration in seconds is shown as minutes and seconds, for example 75 as
            // 01:15.
            elapsed.setText(DateUtils.formatElapsedTime(info.getConnectDuration().getSec()));
            // Removing first keeps only one refresh pending, even when showState is also called
            // from the answer click.
            elapsed.removeCallbacks(tick);
            elapsed.postDelayed(tick, 1000);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // Without this, the posted refresh would run after the screen is destroyed and
            // reschedule itself.
            findView(R.id.elapsed).removeCallbacks(tick);
        }

        @Override
        public void onClick(View view) {
            SipCall call = SipCall.current;
            if (call == null) {
                getActivity().finish();
                return;
            }
            // Passing true fills the parameter with pjsua2's default call settings.
            CallOpParam prm = new CallOpParam(true);
            if (view.getId() == R.id.answer) {
                // A 200 OK status answers the incoming call.
                prm.setStatusCode(pjsip_status_code.PJSIP_SC_OK);
                call.answer(prm);
                // Updates the buttons at once instead of waiting up to a second for the next
                // refresh.
                showState();
            } else {
                // Only the answer and hang-up views have this listener, so any other id is the
                // hang-up button.
                call.hangup(prm);
                getActivity().finish();
            }
        }
    }
}
