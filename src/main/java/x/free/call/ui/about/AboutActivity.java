/*
 * Hosts the about screen, whose content comes from an AboutComponent created with the activity.
 * start launches it from any context through DeviceUtils.
 */
package x.free.call.ui.about;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;

import x.free.call.ui.invite.AboutComponent;

public class AboutActivity extends BaseActivity {
    public AboutActivity() {
        component = new AboutComponent(this);
    }

    public static void start(Context context)
    {
        Intent intent=new Intent(context,AboutActivity.class);
        DeviceUtils.startActivity(context,intent);
    }

}
