package x.free.call.ui.settings;

import unnamed.BaseActivity;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

/**
 * The settings screen, which the dial screen's menu opens.
 */
public class SettingsActivity extends BaseActivity {
    public SettingsActivity() {
        component = new TitleComponent(this, R.string.title_settings);
    }
}
