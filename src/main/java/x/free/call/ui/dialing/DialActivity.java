/*
 * Provides the activity that hosts DialComponent and two static ways of launching it. start first
 * begins loading the call-result ad module, then opens the screen with no number. startWithNumber
 * instead passes the number as a tel: URI, together with an optional contact id and SIM slot.
 */
package x.free.call.ui.dialing;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import unnamed.AdModuleManager;
import unnamed.BaseActivity;
import unnamed.CallHelper;
import unnamed.Contact;
import unnamed.DeviceUtils;

public class DialActivity extends BaseActivity {
    public DialActivity() {
        // The component is created in the constructor, so it exists before any lifecycle callback
        // runs.
        component = new DialComponent(this);
    }

    public static void start(Context context) {
        AdModuleManager.callResultAdModule.loadAd();
        Intent intent = new Intent(context, DialActivity.class);

        // FLAG_ACTIVITY_BROUGHT_TO_FRONT is added to both launches made by this class.
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        DeviceUtils.startActivity(context, intent);
    }

    @SuppressLint("LogNotTimber")
    public static void startWithNumber(Context context, String phoneNumber, Contact contact) {
        String infoLog = "startWithNumber() called with: context = [" + context + "], number = [" + phoneNumber + "]";

        Intent intent = new Intent(context, DialActivity.class);

        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        if (contact != null) {
            intent.putExtra("k2497", contact.getId());
        }
        // Uri.encode escapes reserved characters, so "+1 555" becomes "tel:%2B1%20555".
        intent.setData(Uri.parse("tel:" + Uri.encode(phoneNumber)));

        // A slot of -1 means no slot is chosen, and the "simSlot" extra is then omitted.
        int simId = CallHelper.getSimSlot(context);
        if (simId != -1) {
            intent.putExtra("simSlot", simId);
            String logSim = "simCard " + simId;
        }

        DeviceUtils.startActivity(context, intent);
    }
}
