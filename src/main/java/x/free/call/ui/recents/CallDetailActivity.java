/*
 * start copies one CallRecord into intent extras, and the component reads them back under the same
 * keys to fill the detail views. A key renamed on one side leaves that view empty or zero. After
 * the views are filled, the call-detail native ad module is tied to the activity and asked for an
 * ad, which is shown only if the screen is not finishing.
 */
package x.free.call.ui.recents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import kotlin.Unit;
import unnamed.AdModuleManager;
import unnamed.BaseActivity;
import unnamed.CallRecord;
import unnamed.ComponentContext;
import unnamed.DeviceUtils;
import unnamed.NativeAd;
import unnamed.NativeAdModule;
import x.ad.NativeAdContainerView;
import x.free.call.R;
import x.free.call.ui.AbsAppBarComponent;

/**
 * The screen of one recent call: the name cached for it, its number, when it was made, how long it
 * lasted and the country where known, under the app bar with the way back, over the call detail ad.
 */
public class CallDetailActivity extends BaseActivity {

    public CallDetailActivity() {
        component = new CallDetailComponent(this);
    }

    public static void start(Context context, CallRecord call) {
        Intent intent = new Intent(context, CallDetailActivity.class);
        intent.putExtra("name", call.name);
        intent.putExtra("phone_number", call.phoneNumber);
        intent.putExtra("date", call.date);
        intent.putExtra("duration", call.duration);
        // With no country the extra is absent, so the country view shows nothing.
        if (call.country != null) {
            intent.putExtra("country", call.country.getName());
        }
        DeviceUtils.startActivity(context, intent);
    }

    public static final class CallDetailComponent extends AbsAppBarComponent {

        public CallDetailComponent(ComponentContext component) {
            super(component);
            pageName = "call_detail";
        }

        @Override
        public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            setAppBarMode(1);
            setContentLayout(R.layout.activity_call_detail);
            ButterKnife.bind(this, getActivity());
            appBar().setHomeAsUp(true);
            setTitleById(R.string.title_call_detail);
            // Absent values read as null or 0. A null string leaves its view empty, a date of 0
            // shows the epoch, and a duration of 125 seconds shows as 02:05.
            Intent intent = getIntentValue();
            ((TextView) findView(R.id.name)).setText(intent.getStringExtra("name"));
            ((TextView) findView(R.id.number)).setText(intent.getStringExtra("phone_number"));
            ((TextView) findView(R.id.date)).setText(DateUtils.formatDateTime(getActivity(),
                    intent.getLongExtra("date", 0), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
            ((TextView) findView(R.id.duration)).setText(getStringFormatted(R.string.call_duration,
                    DateUtils.formatElapsedTime(intent.getLongExtra("duration", 0))));
            ((TextView) findView(R.id.country)).setText(intent.getStringExtra("country"));
            // The ad is handed out while this screen is resumed.
            NativeAdModule adModule = AdModuleManager.INSTANCE.getCallDetailAdModule();
            AdModuleManager.INSTANCE.followScreen(getActivity(), adModule);
            // The callback receives the ad and a count, ignores the count, and returns Unit
            // because the loader takes a Kotlin function.
            adModule.loadAd((ad, count) -> {
                showAd(ad);
                return Unit.INSTANCE;
            });
        }

        private void showAd(NativeAd ad) {
            // An ad arriving after the screen is finishing is dropped.
            if (ad == null || isFinishingValue()) return;
            // A null ad leaves the container as the layout had it; otherwise the container is made
            // visible before rendering.
            View container = findView(R.id.ad_container);
            container.setVisibility(View.VISIBLE);
            // The layout's ad_container must be a NativeAdContainerView, or this cast throws.
            ad.render((NativeAdContainerView) container);
        }
    }
}
