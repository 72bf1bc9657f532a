/*
 * Supplies SettingsComponent as the component; the activity adds nothing else.
 */
package x.free.call.ui.settings;

import unnamed.BaseActivity;

/**
 * The settings screen, which the dial screen's menu opens.
 */
public class SettingsActivity extends BaseActivity {
    public SettingsActivity() {
        component = new SettingsComponent(this);
    }
}
