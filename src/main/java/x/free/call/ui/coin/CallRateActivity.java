/*
 * Opens the call rates screen. CallRateComponent does all the work, and start launches it from any
 * context.
 */
package x.free.call.ui.coin;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;

public class CallRateActivity extends BaseActivity {
    public CallRateActivity() {
        component = new CallRateComponent(this);
    }

    public static void start(Context context) {
        DeviceUtils.startActivity(context, new Intent(context, CallRateActivity.class));
    }
}
