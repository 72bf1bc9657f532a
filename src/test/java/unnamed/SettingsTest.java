/*
 * Runs under Robolectric and checks where app settings live. A setting keyed by a string resource
 * id is stored in the default shared preferences under that resource's text. The IPC content
 * provider answers settings reads through a single handler that it creates on first use and keeps
 * in its handlers map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.os.Bundle;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import x.free.call.R;
import x.ipc.ProviderContainer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsAreStoredUnderTheirResourceValue() throws Exception {
        // The key passed here is a resource id. The read below uses the literal name, which shows
        // that the stored key is the resource's string value, not the id.
        AppSettings.INSTANCE.putBoolean(R.string.k5d_dialScreenFlag, true);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(App.instance)
                .getBoolean("k5d_dialScreenFlag", false));
        // Re-initialising with a package context for the same package still reads the value
        // written above.
        AppSettings.INSTANCE.init(App.instance.createPackageContext(App.instance.getPackageName(), 0));
        assertTrue(AppSettings.INSTANCE.getBoolean(R.string.k5d_dialScreenFlag));
    }

    @Test
    public void providerServesStoredSettingsThroughOneCachedHandler() throws Exception {
        // Written through PreferenceStore; the provider's settings handler must see this value
        // below.
        PreferenceStore.instance.putString("k50", "xyz");
        ContentResolver resolver = App.instance.getContentResolver();
        // Acquiring by authority and taking the local provider gives the in-process
        // ProviderContainer, so its handlers map can be inspected.
        ContentProviderClient client = resolver.acquireContentProviderClient("x.free.call.ipc");
        ProviderContainer provider = (ProviderContainer) client.getLocalContentProvider();

        Bundle first = provider.call("settings", "k50", null);
        assertEquals("xyz", first.getString("k50"));
        ProviderHandler handler = provider.handlers.get("settings");
        assertNotNull(handler);
        // A key that was never stored gives a bundle without that key, not a null bundle.
        assertNull(provider.call("settings", "k49", null).getString("k49"));
        // The second call reuses the handler made by the first, so one method name never creates
        // more than one map entry.
        assertSame(handler, provider.handlers.get("settings"));
        assertEquals(1, provider.handlers.size());
        // A method name with no handler returns null instead of throwing.
        assertNull(provider.call("unknown", "k50", null));
        client.close();
    }
}
