/*
 * Opens the call result screen, even from a context that is not an activity, and gives it a
 * CallResultComponent when it is constructed.
 */
package x.free.call.ui.dialing;

import android.content.Context;
import android.content.Intent;

import com.base.exception.NotAException;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;

public class CallResultActivity extends BaseActivity {

    public static void start(Context context) {
        final String message = "start() called with: context = [" + context + "]";
        new NotAException();
        Intent intent = new Intent(context, CallResultActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the launch succeed from a context that is not an activity,
        // such as a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DeviceUtils.startActivity(context, intent);
    }

    public CallResultActivity() {
        component = new CallResultComponent(this);
    }

}
