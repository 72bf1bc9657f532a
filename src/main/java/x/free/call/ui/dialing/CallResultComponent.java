/*
 * Shows the screen that follows a call: the dialled number, the credit earned, the talk time, a
 * star-rating prompt and a native ad. onCreate sets the layout, binds the view fields and runs
 * setupViews, then attaches the ad module to the screen and loads an ad. setupViews fills the
 * fields from the last call and the per-minute rate passed in the intent. It also subscribes to
 * the app event bus, so matching events later refresh the same fields through updateDetails. Both
 * the inline rating bar and the bar inside the rate dialog report to onRatingChanged, which sends
 * the user either to the store or to a feedback dialog.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import java.util.Objects;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import unnamed.AdModuleManager;
import unnamed.App;
import unnamed.BaseAdModule;
import unnamed.BusEvent;
import unnamed.CallHelper;
import unnamed.CallRecord;
import unnamed.ComponentContext;
import unnamed.CreditStore;
import unnamed.ErrorDialog;
import unnamed.EventBus;
import unnamed.FeedbackDialog;
import unnamed.LaunchState;
import unnamed.NativeAd;
import unnamed.PhoneNumberFormatter;
import unnamed.RateUtils;
import unnamed.StringResources;
import kotlin.Unit;
import unnamed.LayoutDialog;

import x.ad.NativeAdContainerView;
import x.free.call.R;
import x.free.call.message.HomeActivity;
import x.free.call.ui.AbsAppBarComponent;

@SuppressLint("LogNotTimber")
public final class CallResultComponent extends AbsAppBarComponent implements View.OnClickListener,
        RatingBar.OnRatingBarChangeListener {
    /**
     * Fetched once in the constructor and shared by loadNativeAd and by the followScreen call in
     * onCreate.
     */
    public final BaseAdModule adModule;
    /**
     * These view fields stay null until ButterKnife.bind in onCreate fills them through
     * CallResultComponent_ViewBinding, so setupViews must run after the bind.
     */
    public TextView tv_integral_hg, tv_minute_hg, tv_phone_num_hg;
    public View view_rate_hangup, ll_result_progress, ll_result_content;
    public MaterialRatingBar rb_star_hang_up;
    
    public CallResultComponent(ComponentContext ctx) {
        super(ctx);
        adModule = AdModuleManager.INSTANCE.getCallResultAdModule();
        // Passed to RateUtils.openStore when a high rating is given.
        pageName = "call_res";
    }
    
    /**
     * Created in setupViews and not closable by the user. Its tv_no_rate_us click comes back to
     * onClick, and its rb_star_rate_us rating change comes back to onRatingChanged.
     */
    public LayoutDialog updateDialog;
    
    @Override
    public boolean shouldHandleBack() {
        // Back always opens HomeActivity with argument 2 and finishes this activity, and never
        // simply pops the screen.
        HomeActivity.start(getActivity(), 2);
        getActivity().finish();
        return true;
    }
    
    
    @Override
    public void onResume() {
        super.onResume();
        LaunchState launchState = LaunchState.getInstance();
        if (launchState != null) {
            launchState.setEnabled(true);
        }
    }
    
    public final void loadNativeAd() {
        // A cached ad is shown at once with count 0. Otherwise the load callback passes its own
        // count, and it must return Unit.INSTANCE to satisfy the Kotlin function type.
        NativeAd cachedAd = adModule.takeCachedAd();
        if (cachedAd != null) {
            showAd(cachedAd, 0);
        } else {
            adModule.loadAd((ad, count) -> {
                showAd(ad, count);
                return Unit.INSTANCE;
            });
        }
    }
    
    public final void setupViews() {
        // The rating is reset before the listener is attached, so the reset itself does not
        // trigger onRatingChanged.
        rb_star_hang_up.setRating(0);
        rb_star_hang_up.setOnRatingBarChangeListener(this);
        
        // Every event published on the app bus is passed to onBusEvent, which filters it by type.
        EventBus.INSTANCE.subscribe(getActivity(), App.instance.getEventBus(), busEvent -> {
            onBusEvent(busEvent);
            return Unit.INSTANCE;
        });

        // With no last call, the number, credit and time fields keep their layout values, and only
        // the balance check below runs.
        CallRecord call = CallHelper.getLastCall();
        if (call != null) {
            updateDetails(call);
        }

        updateDialog = new LayoutDialog(getActivity(), "rate", 2131886095, 2131492963);
        updateDialog.setClosable(false);
        updateDialog.setViewClickListener(R.id.tv_no_rate_us, this);

        Intent intent = getIntentValue();
        Bundle arguments = intent != null ? intent.getBundleExtra("subEntity") : null;

        // The rate defaults to 0 when there is no intent or the "int" extra is missing. A rate of
        // 0 skips the credit computation and the rate dialog entirely.
        int creditPerMin = 0;
        if (intent != null) {
            creditPerMin = intent.getIntExtra("int", 0);
        }

        if (call != null) {
            String formatToE164PhoneNumber = PhoneNumberFormatter.INSTANCE.formatToE164(call.phoneNumber, call.country);
            tv_phone_num_hg.setText(formatToE164PhoneNumber);

            if (creditPerMin != 0) {
                // Credit is whole minutes times the rate. For example, minutesBetween returning 3
                // at a rate of 5 shows 15, and because 15 > 0 the dialog opens.
                int credit = CreditStore.INSTANCE.minutesBetween(call.answeredTime, call.endTime) * creditPerMin;
                tv_integral_hg.setText(String.valueOf(credit));
                if (credit > 0) {
                    view_rate_hangup.setVisibility(View.GONE);
                    if (updateDialog != null) {
                        updateDialog.show();
                    }

                    Dialog dialog = this.updateDialog;
                    if (dialog != null) {
                        // As with the inline bar, the dialog's bar is set to 0 before its listener
                        // is attached, so the reset does not count as a rating.
                        MaterialRatingBar bar = dialog.findViewById(R.id.rb_star_rate_us);
                        if (bar!= null) {
                            bar.setRating(0);
                        }
                    }

                    if (dialog != null) {
                        MaterialRatingBar bar = dialog.findViewById(R.id.rb_star_rate_us);
                        if (bar!= null) {
                            bar.setOnRatingBarChangeListener(this);
                        }
                    }
                } else {
                    view_rate_hangup.setVisibility(View.GONE);
                }
            }

            // The time is always derived from the answered and end times, even when the rate is 0.
            tv_minute_hg.setText(CreditStore.INSTANCE.formatDuration(call.answeredTime, call.endTime));
        }

        // The alert appears when the balance cannot cover one minute at the current rate, for
        // example a balance of 3 at a rate of 5.
        if (CreditStore.INSTANCE.getCredit() < creditPerMin) {
            showAlert(2131820814);
        }
        setTitleById(2131820624);
        LaunchState launchState = LaunchState.getInstance();
        if (launchState != null) {
            launchState.setEnabled(true);
        }
    }
    
    public final void showAlert(int msgId) {
        // Returns early while the activity is finishing, so no dialog is shown on a closing
        // screen.
        if (isFinishingValue()) return;
        new ErrorDialog(getActivity(), StringResources.getString(msgId)).show(getActivity());
    }

    @Override
    public void onClick(View view) {
        // The clicked view's id is compared with the dialog button's id, and either may be null.
        // Objects.equals treats two nulls as equal, so a null view with no button found still
        // reaches the guarded dismiss.
        Integer clickViewId = null;
        if (null != view) {
            clickViewId = view.getId();
        }
        Integer dialViewId = null;
        if (null != updateDialog) {
            TextView viewById = updateDialog.findViewById(R.id.tv_no_rate_us);
            if (viewById != null) {
                dialViewId = viewById.getId();
            }
        }
        if (Objects.equals(clickViewId, dialViewId)) {
            if (null != updateDialog) {
                updateDialog.dismiss();
            }
        }
    }
    
    /**
     * Only events of type 934734009 are handled. A null payload throws NullPointerException, and a
     * payload that is not a CallRecord fails the cast.
     */
    public final void onBusEvent(BusEvent busEvent) {
        String logInfo = "onBusEvent() called  with: busEvent = [" + busEvent + "]";

        // This event carries the updated call
        if (busEvent.type == 934734009) {
            Object payload = busEvent.get();
            if (payload == null) {
                throw new NullPointerException();
            }
            CallRecord call = (CallRecord) payload;
            updateDetails(call);
        }
    }

    public final void updateDetails(CallRecord call) {
        // Status 1002 shows an error dialog and leaves every field unchanged.
        if (call.getStatus() == 1002) {
            new ErrorDialog(getActivity(), StringResources.getString(2131820818)).show(getActivity());
            return;
        }

        String formatToE164PhoneNumber = PhoneNumberFormatter.INSTANCE.formatToE164(call.phoneNumber, call.country);
        String infoLog = "updateDetails() called  with: call = [" + call.getStatus() + "], " +
                "formatToE164PhoneNumber = " + formatToE164PhoneNumber;

        tv_phone_num_hg.setText(formatToE164PhoneNumber);

        // Unlike setupViews, credit and minutes here are read from the record itself rather than
        // computed from the rate and the timestamps.
        tv_integral_hg.setText(String.valueOf(call.credit));
        tv_minute_hg.setText(StringResources.format(2131820956, call.minutes));

        // Only status 1001 swaps the progress view for the content. For any other status the
        // progress view stays visible.
        if (call.getStatus() == 1001) {
            ll_result_progress.setVisibility(View.INVISIBLE);
            ll_result_content.setVisibility(View.VISIBLE);
        }
    }
    
    public final void showAd(NativeAd nativeAd, int count) {
        // A null ad or a finishing activity leaves the ad container untouched.
        if (nativeAd == null) return;
        if (isFinishingValue()) return;
        NativeAdContainerView adBannerContainer = findView(R.id.ad_container);

        adBannerContainer.setVisibility(View.VISIBLE);
        nativeAd.render(adBannerContainer);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind, because binding looks up views in it,
        // and the bind must precede setupViews, which uses the bound fields.
        setAppBarMode(1);
        setContentLayout(2131492899);
        ButterKnife.bind(this, getActivity());
        setupViews();
        // The ad is handed out while this screen is resumed.
        AdModuleManager.INSTANCE.followScreen(getActivity(), adModule);
        // The ad is requested only after the module has been attached to this screen.
        loadNativeAd();
    }
    
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (ratingBar != null) {
            // The firing bar's listener is removed, so each bar reports at most one rating.
            ratingBar.setOnRatingBarChangeListener(null);
        }
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        // A rating of 5 opens the store listing, while 4 or less opens the feedback dialog
        // instead.
        if (rating > 4) {
            RateUtils.openStore(getActivity(), pageName);
        } else {
            FeedbackDialog feedbackDialog = new FeedbackDialog(getActivity());
            feedbackDialog.prepare();
            feedbackDialog.show(getActivity());
        }
    }
}
