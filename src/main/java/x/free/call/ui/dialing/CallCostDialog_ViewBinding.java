/*
 * Connects the dialog's layout views to CallCostDialog's fields and routes clicks on the call and
 * ok buttons to its onClick(). Only those two views are required; every other lookup tolerates a
 * missing view and leaves the field null. unbind() does nothing, so the fields keep their views
 * after unbinding.
 */
package x.free.call.ui.dialing;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.free.call.R;

public final class CallCostDialog_ViewBinding implements Unbinder {

    public CallCostDialog_ViewBinding(CallCostDialog target, View view) {
        target.loadingView = view.findViewById(R.id.loading_progress_view);
        // findRequiredView throws if call_fee is absent, so the dialog can rely on callButton and
        // its click handler.
        View button = Utils.findRequiredView(view, R.id.call_fee, "method 'onClick'");
        target.callButton = Utils.findRequiredViewAsType(button, R.id.call_fee, "field 'callButton'", TextView.class);
        // ButterKnife's debouncing listener drops a second click posted before the first is
        // handled, preventing a double dial from rapid taps.
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The optional lookups return null when a view is missing, which the dialog's null checks
        // handle.
        target.phoneNumberText =
                Utils.findOptionalViewAsType(view, R.id.phone_number, "field 'phoneNumberText'", TextView.class);
        target.countryIcon = Utils.findOptionalViewAsType(view, R.id.country_icon, "field 'countryIcon'", ImageView.class);
        target.countryName = Utils.findOptionalViewAsType(view, R.id.country_name, "field 'countryName'", TextView.class);
        target.nationalTimeText = Utils.findOptionalViewAsType(view, R.id.national_time, "field 'nationalTimeText'", TextView.class);
        target.accountBalanceText = Utils.findOptionalViewAsType(view, R.id.account_balance, "field 'accountBalanceText'",
                TextView.class);
        target.callFeeText = Utils.findOptionalViewAsType(view, R.id.call_fee_description, "field 'callFeeText'", TextView.class);
        target.availableTimeText =
                Utils.findOptionalViewAsType(view, R.id.available_minutes, "field 'availableTimeText'", TextView.class);
        target.errorMessageText = Utils.findOptionalViewAsType(view, R.id.error_text, "field 'errorMessageText'", TextView.class);
        target.errorView = view.findViewById(R.id.error_view);
        // The same local is reused for the ok button, which is also required and wired to
        // onClick().
        button = Utils.findRequiredView(view, R.id.ok, "method 'onClick'");
        target.okButton = Utils.findRequiredViewAsType(button, R.id.ok, "field 'okButton'", TextView.class);
        button.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.callProgressBar =
                Utils.findOptionalViewAsType(view, R.id.call_progress_bar, "field 'callProgressBar'", ProgressBar.class);
        target.shadowCallButton = view.findViewById(R.id.shadow_call_button);
    }

    @Override public void unbind() {
    }

}
