/*
 * Shows a popup that looks up the per-minute cost of calling a number and lets the user place the
 * call, change the country, retry or recharge. show() fills the shared futureCall record and runs
 * queryCallFee(). The fee response either fills the balance views through refreshUi() or routes to
 * showError(). showError() sets the canRetry and canRecharge flags, which decide what the ok
 * button does. Once a call is placed, callPlaced blocks ordinary dismissal; onDismiss() cancels
 * the event subscription and the pending fee request.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.vo.CallFee;
import android.os.vo.CommRespone;
import android.os.vo.Country;
import android.os.vo.QueryCallFeeBody;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Collections;
import java.util.Date;

import razerdp.basepopup.BasePopupSupporterLifeCycle;

import unnamed.AdEventSubscription;
import unnamed.UsageAnalytics;
import unnamed.ApiCallback;
import unnamed.App;
import unnamed.AppSettings;
import unnamed.BasePopupWindow;
import unnamed.BusEvent;
import unnamed.CallHelper;
import unnamed.CallFeeRequest;
import unnamed.CallRecord;
import unnamed.Contact;
import kotlin.jvm.functions.Function2;
import unnamed.CreditStore;
import unnamed.DateUtil;
import unnamed.EventBus;
import kotlin.Unit;
import androidx.fragment.app.FragmentActivity;
import unnamed.ImageLoader;
import androidx.lifecycle.LifecycleOwner;
import x.free.call.ui.dialing.LoadingListener;
import unnamed.PermissionLogger;
import unnamed.PhoneNumberFormatter;
import android.widget.PopupWindow.OnDismissListener;
import unnamed.StringResources;

import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.country.ChooseCountryActivity;

/**
 * View fields are filled by CallCostDialog_ViewBinding; all except callButton and okButton may be
 * null, which is why every use checks them.
 */
@SuppressLint("LogNotTimber")
public final class CallCostDialog extends BasePopupWindow implements OnDismissListener {

    public View loadingView;
    public TextView callButton;
    public TextView phoneNumberText;
    public ImageView countryIcon;
    public TextView countryName;
    public TextView nationalTimeText;
    public TextView accountBalanceText;
    public TextView callFeeText;
    public TextView availableTimeText;
    public TextView errorMessageText;
    public View errorView;
    public TextView okButton;
    public ProgressBar callProgressBar;
    public View shadowCallButton;

    public final FragmentActivity context;
    public final Function2<Country, String, Unit> callback;
    /**
     * Kept for the popup's lifetime so onDismiss() can cancel a request still in flight.
     */
    public final CallFeeRequest callFeeRequest = new CallFeeRequest();
    /**
     * Holds the country, number, contact, rate and minutes that the query, UI and dial step all
     * read and write.
     */
    public final CallRecord futureCall = new CallRecord();
    public BasePopupSupporterLifeCycle popupLifeCycle;

    public LifecycleOwner owner;
    public AdEventSubscription busSubscription;
    /**
     * Set only by showError(); together with canRetry it decides what a click on ok does.
     */
    public boolean canRecharge;
    public boolean canRetry;
    /**
     * showLoading() disables the call button but hideLoading() does not re-enable it; only a
     * successful fee response with at least one minute does.
     */
    public final LoadingListener loadingListener = new LoadingListener() {
        @Override public void showLoading() {
            if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
            if (callButton != null) callButton.setEnabled(false);
        }

        @Override public void hideLoading() {
            if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
        }
    };
    public boolean callPlaced;//拨打电话后不可dismiss

    public CallCostDialog(FragmentActivity context,
                          Function2<? super Country, ? super String, Unit> callback) {
        super(context);
        this.context = context;
        // Unchecked cast that narrows the wildcard types so callback can be invoked directly with
        // a Country and String.
        this.callback = (Function2<Country, String, Unit>) callback;
        setOutsideDismiss(true);
        // Binding runs after super(context) so that getRootView() already holds the inflated
        // dialog_call_cost layout.
        ButterKnife.bind(this, getRootView());
    }

    @Override public String getPopupTag() {
        return "call_cost";
    }

    @Override public View createContentView() {
        return createPopupById(R.layout.dialog_call_cost);
    }

    /**
     * After a call is placed, outside touches and other plain dismiss() calls are ignored; only
     * dismissPopup() closes it.
     */
    @Override public void dismiss() {
        if (!callPlaced) super.dismiss();
    }

    // Dismisses even after a call was placed.
    public boolean dismissPopup() {
        super.dismiss();
        return true;
    }

    public void onClick(final View view) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.call_fee:
                    if (callProgressBar != null) {
                        callProgressBar.setVisibility(View.VISIBLE);
                    }
                    if (shadowCallButton != null) {
                        shadowCallButton.setVisibility(View.INVISIBLE);
                    }
                    CallHelper.dial(futureCall);
                    // Set after dialing so that later dismiss() calls become no-ops.
                    callPlaced = true;
                    callback.invoke(futureCall.country, futureCall.phoneNumber);
                    break;
                case R.id.call_cost:
                    // Cancelling first keeps at most one country listener alive if the picker is
                    // opened repeatedly.
                    if (busSubscription != null) busSubscription.cancel();
                    // 934734005 is the id of the event that carries the chosen country
                    busSubscription =
                            EventBus.INSTANCE.subscribe(App.instance.getActivity(),
                                    934734005, busEvent -> {
                                        onCountryChosen(busEvent);
                                        return Unit.INSTANCE;
                                    });
                    // The picker starts at the current futureCall.country; the result arrives
                    // through the bus event handled by onCountryChosen().
                    ChooseCountryActivity.launcher.launch(context, 0, futureCall.country);
                    break;
                case R.id.ok:
                    // canRetry is cleared before re-querying, so a second failure must set it
                    // again through showError(R.string.request_timeout).
                    if (canRetry) {
                        canRetry = false;
                        queryCallFee();
                    } else {
                        // dismissPopup() always returns true, so canRecharge alone decides whether
                        // the home screen opens after closing.
                        if (dismissPopup() && canRecharge) HomeActivity.start(context, 2);
                    }
                    break;
            }
    }

    @Override public void onDismiss() {
        super.onDismiss();
        // Teardown order: drop the bus listener, detach the lifecycle helper, release the owner,
        // then cancel the fee request so no late callback updates the views.
        if (busSubscription != null) busSubscription.cancel();
        if (popupLifeCycle != null) {
            popupLifeCycle.b(this, owner);
        }
        owner = null;
        callFeeRequest.cancel();
    }

    public void onCountryChosen(BusEvent busEvent) {
        final String message = "onBusEvent() called  with: busEvent = [" + busEvent + "]";
        // Checked again because the handler may receive other event types; a matching event with
        // no Country throws NullPointerException.
        if (busEvent.type == 934734005) {
            Country country = busEvent.get();
            if (country == null) throw new NullPointerException();
            futureCall.country = country;
            // Only the country views are refreshed; the fee is not re-queried here.
            bindCountryInfo();
        }
    }

    public void showError(final int messageId) {
        if (errorMessageText != null) errorMessageText.setText(messageId);
        if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
        if (errorView != null) errorView.setVisibility(View.VISIBLE);
        canRecharge = false;
        canRetry = false;
        // Both flags are reset first, so each error enables at most one follow-up action. The
        // boost text makes ok recharge, a timeout makes it retry, and any other message leaves a
        // plain OK that just closes.
        switch (messageId) {
            case R.string.boost_time_text:
                canRecharge = true;
                if (okButton != null)
                    okButton.setText(StringResources.getString(R.string.boost_minutes));
                break;
            case R.string.request_timeout:
                if (okButton != null) okButton.setText(StringResources.getString(R.string.retry));
                canRetry = true;
                break;
            default:
                if (okButton != null) okButton.setText(StringResources.getString(android.R.string.ok));
        }
    }

    public void bindCountryInfo() {
        final Country country = futureCall.country;
        // A null file name falls back to "US" for the flag image only; countryName below still
        // receives the raw, possibly null, value.
        final Bitmap bitmap = ImageLoader.INSTANCE
                .loadBitmap(App.instance,
                        country.getFileName() == null ? "US" : country.getFileName());
        final Date now = new Date();
        final String timeZone = DateUtil.INSTANCE.getTimeZoneName(String.valueOf(country.getTimeZone()));
        if (phoneNumberText != null) phoneNumberText.setText(PhoneNumberFormatter.INSTANCE
                .format(futureCall.phoneNumber, country));
        if (countryIcon != null) countryIcon.setImageBitmap(bitmap);
        if (countryName != null) countryName.setText(country.getFileName());
        if (nationalTimeText != null) nationalTimeText.setText(DateUtil.INSTANCE
                .formatTime(now, timeZone));
    }

    public void queryCallFee() {
        bindCountryInfo();

        if (loadingView != null) loadingView.setVisibility(View.VISIBLE);
        // The dialled number is built from the AppSettings current country, not
        // futureCall.country. A missing country or file name throws NullPointerException before
        // any request is sent.
        final Country country = AppSettings.INSTANCE.getCurrentCountry();
        if (country == null) throw new NullPointerException();
        // Country code and number are joined as strings, so code "1" and number "234" give "1234".
        final String number = country.getCode() + futureCall.phoneNumber;
        final String destination = country.getFileName();
        if (destination == null) throw new NullPointerException();

        final QueryCallFeeBody body = new QueryCallFeeBody(number, destination);
        final String message = "populateUi() called number=" + number + ", country = " + country;
        body.toString();
        // Without phone permission the request is never sent and the dialog shows the permission
        // error with a plain OK button.
        if (!PermissionLogger.hasPermissions(context, AppSettings.PHONE)) {
            showError(R.string.no_phone_permission);
            return;
        }

        callFeeRequest.query(body, loadingListener, new ApiCallback<CommRespone<CallFee>>(false) {
            @Override public void onNext(CommRespone<CallFee> value) {
                final String message = "onNext() called  with: value = [" + value + "]";
                super.onNext(value);
                // A null response maps to code 0 and takes the generic unavailable branch.
                int error = value != null ? value.getCode() : 0;
                int eventCode = 200;
                if (200 == error) {
                    if (null != value) {
                        CallFee data = value.getData();
                        if (data != null) {
                            futureCall.credit = data.getCredit();
                            CreditStore.INSTANCE.updateTotal(data.getTotal());
                            // Integer division, so a balance of 95 at 10 credits per minute gives
                            // 9 minutes; a credit of 0 throws ArithmeticException.
                            futureCall.minutes = CreditStore.INSTANCE.getCredit() / futureCall.credit;
                            refreshUi();
                        }
                    }
                } else if (20003 == error) {
                    showError(R.string.service_currently_unavailable);
                    UsageAnalytics.logEvent("Call_Fee", futureCall, eventCode);
                    return;
                } else if (80010 == error) {
                    showError(R.string.time_up_text);
                    UsageAnalytics.logEvent("Call_Fee", futureCall, eventCode);
                    return;
                } else {
                    // This branch falls through to the minutes check. If futureCall.minutes is
                    // below 1, that check replaces this message with the recharge prompt.
                    showError(R.string.service_currently_unavailable);
                }
                // Fewer than one affordable minute turns the result into the recharge error;
                // otherwise the call button is re-enabled for the first time since loading began.
                if (futureCall.minutes < 1) {
                    eventCode = 10010001;
                    showError(R.string.boost_time_text);
                } else if (callButton != null) callButton.setEnabled(true);
                UsageAnalytics.logEvent("Call_Fee", futureCall, eventCode);
            }

            // Every transport failure is shown as a timeout, which makes ok act as retry.
            @Override public void onError(Throwable e) {
                final String message = "onError() called  with: e = [" + e + "]";
                UsageAnalytics.logEvent("Call_Fee", futureCall, 0);
                showError(R.string.request_timeout);
            }
        });
    }

    /**
     * Hides both loading and error views and shows the balance, the per-minute rate and the whole
     * minutes computed in onNext().
     */
    public void refreshUi() {
        final int credits = CreditStore.INSTANCE.getCredit();
        final int credit = futureCall.credit;
        final int minutes = futureCall.minutes;
        if (loadingView != null) loadingView.setVisibility(View.INVISIBLE);
        if (errorView != null) errorView.setVisibility(View.INVISIBLE);
        if (accountBalanceText != null) accountBalanceText.setText(String.valueOf(credits));
        if (callFeeText != null) callFeeText.setText(StringResources.format(R.string.credits_per_min, credit));
        if (availableTimeText != null) availableTimeText.setText(StringResources.format(R.string.time_available,
                minutes));
    }

    public void show(LifecycleOwner o, Contact contact, String phoneNumber) {
        // The dialog always opens on the AppSettings current country; a missing contact is
        // replaced by one whose name and single number are the formatted phone number.
        futureCall.country = AppSettings.INSTANCE.getCurrentCountry();
        futureCall.phoneNumber = phoneNumber;
        final String formatted = PhoneNumberFormatter.INSTANCE.format(phoneNumber, futureCall.country);
        futureCall.contact = contact == null ? new Contact(formatted,
                Collections.singletonList(formatted)) : contact;

        UsageAnalytics.logPopupShown(this);
        // The fee query starts before owner and popupLifeCycle are set, so the lifecycle helper is
        // attached only after the request is in flight.
        queryCallFee();
        initViews();

        owner = o;
        popupLifeCycle = new BasePopupSupporterLifeCycle();
        if (popupLifeCycle != null) {
            popupLifeCycle.a(this, owner);
        }
    }

}
