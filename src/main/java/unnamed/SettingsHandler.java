/*
 * Serves one preference per provider call; onCreate must run before handle, since handle reads the
 * preferences that onCreate fetches.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Lets another process read a stored setting: the arg is its key, and the Bundle holds its value as
 * a string under that key, or null when nothing is stored.
 */
public class SettingsHandler implements ProviderHandler {

    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        preferences = PreferenceStore.instance.getPreferences();
    }

    @Override
    public Bundle handle(String key, Bundle extras) {
        Object value = preferences.getAll().get(key);
        Bundle result = new Bundle();
        // Any stored type, such as an int 5 or a boolean true, comes back as its text, here 5 or
        // true.
        result.putString(key, value == null ? null : String.valueOf(value));
        return result;
    }
}
