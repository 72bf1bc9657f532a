package x.free.call.message;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.DeviceUtils;

/**
 * The home screen with its tabs.
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Opens the home screen on the tab.
     */
    public static void start(Context context, int tab) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("tab", tab);
        DeviceUtils.startActivity(context, intent);
    }
}
