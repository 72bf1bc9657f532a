/*
 * Hosts MainComponent and passes it the launching intent. start reaches this screen from anywhere,
 * with a tab index as an extra, and getTabIndex reads that extra back.
 */
package x.free.call.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity;
import unnamed.DeviceUtils;

import x.free.call.ui.main.MainComponent;

/**
 * The home screen, the launcher's: tabs, drawer and dial pad of MainComponent.
 */
public class HomeActivity extends BaseActivity {
    public HomeActivity() {
        component = new MainComponent(this);
    }

    /**
     * Opens the home screen at the tab, over the screens above it.
     */
    public static void start(Context context, int tab) {
        // CLEAR_TOP with SINGLE_TOP reuses a running home screen and closes the screens above it.
        // That instance then gets the intent in onNewIntent, not onCreate.
        Intent intent = new Intent(context, HomeActivity.class)
                .setAction(Intent.ACTION_VIEW)
                .putExtra("tab", tab)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        DeviceUtils.startActivity(context, intent);
    }

    /**
     * The tab the intent asks for, else the fallback.
     */
    public static int getTabIndex(Intent intent, int fallback) {
        // An extra of 2 gives 2; no extra gives fallback.
        return intent.getIntExtra("tab", fallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainComponent) component).handleIntent(getIntent());
    }
}
