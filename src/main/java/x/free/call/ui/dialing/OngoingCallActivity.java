package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

public class OngoingCallActivity extends BaseActivity {
    public OngoingCallActivity() {
        component = new TitleComponent(this, R.string.title_ongoing_call);
    }

    public static void start(Context context) {
        DeviceUtils.startActivity(context, new Intent(context, OngoingCallActivity.class));
    }
}
