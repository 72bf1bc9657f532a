package x.free.call.ui.recents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.CallRecord;
import unnamed.ComponentContext;
import unnamed.DeviceUtils;
import x.free.call.R;
import x.free.call.ui.AbsAppBarComponent;

/**
 * The screen of one recent call: the name cached for it and its number.
 */
public class CallDetailActivity extends BaseActivity {

    public CallDetailActivity() {
        component = new CallDetailComponent(this);
    }

    public static void start(Context context, CallRecord call) {
        Intent intent = new Intent(context, CallDetailActivity.class);
        intent.putExtra("name", call.name);
        intent.putExtra("phone_number", call.phoneNumber);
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
            setContentLayout(R.layout.activity_call_detail);
            Intent intent = getIntentValue();
            ((TextView) findView(R.id.name)).setText(intent.getStringExtra("name"));
            ((TextView) findView(R.id.number)).setText(intent.getStringExtra("phone_number"));
        }
    }
}
