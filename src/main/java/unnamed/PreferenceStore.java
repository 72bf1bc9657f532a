/*
 * Singleton wrapper over the app's default SharedPreferences, for typed reads and writes by key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept across restarts under short keys ("k42", "k50", "j8" ...), in the app's default
 * preferences, which getPreferences() exposes for change listeners.
 */
public final class PreferenceStore {

    public static final PreferenceStore instance = new PreferenceStore();

    private PreferenceStore() {
    }

    public SharedPreferences getPreferences() {
        // Looked up from App.instance on every call, so App.instance must be set before any read
        // or write.
        return PreferenceManager.getDefaultSharedPreferences(App.instance);
    }

    /**
     * Stores a string value.
     */
    public void putString(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read made right after sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public long getLong(String key, long defaultValue) {
        return getPreferences().getLong(key, defaultValue);
    }
}
