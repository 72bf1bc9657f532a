/*
 * Reads the saved start tab, checks the matching radio button, then saves each new choice as text.
 */
package x.free.call.ui.settings;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import unnamed.AppSettings;
import unnamed.ComponentContext;

import x.free.call.R;
import x.free.call.ui.TitleComponent;

/**
 * The settings screen: the tab home opens on, kept as its index in text under
 * k87_startMainTabId, which home parses when it is created.
 */
public final class SettingsComponent extends TitleComponent {

    public SettingsComponent(ComponentContext component) {
        super(component, R.string.title_settings, R.layout.activity_settings);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RadioGroup tabs = findView(R.id.start_tab);
        // The stored text must parse as an integer that indexes a child of the group, so "1"
        // checks the second button; any other value throws.
        int tab = Integer.parseInt(AppSettings.INSTANCE.getString(R.string.k87_startMainTabId));
        ((RadioButton) tabs.getChildAt(tab)).setChecked(true);
        // The listener is attached after the initial check, so restoring the saved tab does not
        // write it back. The saved value is the checked button's position among the group's
        // children.
        tabs.setOnCheckedChangeListener((group, checkedId) -> AppSettings.INSTANCE.putString(
                R.string.k87_startMainTabId, String.valueOf(group.indexOfChild(group.findViewById(checkedId)))));
    }
}
