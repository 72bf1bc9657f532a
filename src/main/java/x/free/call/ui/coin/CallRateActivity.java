package x.free.call.ui.coin;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

public class CallRateActivity extends BaseActivity {
    public CallRateActivity() {
        component = new TitleComponent(this, R.string.title_call_rates);
    }

    public static void start(Context context) {
        DeviceUtils.startActivity(context, new Intent(context, CallRateActivity.class));
    }
}
