/*
 * Checks what the app does when an install-referrer broadcast arrives: which analytics events it
 * logs, in what order and with which params, and which values it stores in preferences. The
 * broadcast helper sends the intent and drains the main looper so the receiver runs synchronously.
 * It then reads the shared event log that the before-each method empties.
 */
package com.xml;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.App;
import unnamed.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class IReceiverTest {

    @Before
    public void clearLog() {
        // Tasks already posted by app startup are run before the log is cleared; otherwise their
        // events would land after the clear and show up in the first broadcast's list.
        shadowOf(Looper.getMainLooper()).idle();
        Analytics.a().events.clear();
    }

    /**
     * Returns the names of every event in the log, not only those from this broadcast, so a test
     * that broadcasts twice must clear the log in between.
     */
    private List<String> broadcast(String referrer) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
        App.instance.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (AnalyticsEvent event : Analytics.a().events) names.add(event.name);
        return names;
    }

    @Test
    public void referrerIsLoggedWithItsUtmFieldsAndGclidStored() {
        // The extra is percent-encoded (%3D is '=', %26 is '&'), so the receiver decodes it to
        // utm_source=abc&utm_medium=cpc&gclid=xyz before splitting it into pairs.
        assertEquals(Arrays.asList("gp_install", "g_i_r_s", "gp_install_ref", "g_i_h_gclid", "install_referrer"),
                broadcast("utm_source%3Dabc%26utm_medium%3Dcpc%26gclid%3Dxyz"));
        AnalyticsEvent ref = Analytics.a().events.get(2);
        // All six keys are always present, and keys missing from the referrer get an empty string.
        assertEquals("{utm_source=abc, utm_term=, utm_medium=cpc, utm_content=, utm_campaign=, gclid=xyz}",
                ref.params.toString());
        assertEquals("xyz", Analytics.a().events.get(3).params.get("gclid_source"));
        // The last event carries positional params: the utm_source value, then the whole decoded
        // referrer.
        assertEquals("{0=abc, 1=utm_source=abc&utm_medium=cpc&gclid=xyz}", Analytics.a().events.get(4).params.toString());
        SharedPreferences prefs = PreferenceStore.instance.getPreferences();
        // The gclid ends up under k50 and the utm_source value under j8.
        assertEquals("xyz", prefs.getString("k50", null));
        assertEquals("abc", prefs.getString("j8", null));
    }

    @Test
    public void referrerPairsWithoutValueAreSkipped() {
        // Decodes to utm_term&utm_medium=&gclid=xyz: utm_term has no '=' and utm_medium has an
        // empty value, so both stay empty and only gclid is filled.
        broadcast("utm_term%26utm_medium%3D%26gclid%3Dxyz");
        assertEquals("{utm_source=, utm_term=, utm_medium=, utm_content=, utm_campaign=, gclid=xyz}",
                Analytics.a().events.get(2).params.toString());
    }

    @Test
    public void installWithoutReferrerOrGclidLogsLess() {
        // With no referrer extra, only the first event is logged.
        assertEquals(Arrays.asList("gp_install"), broadcast(null));
        Analytics.a().events.clear();
        // Without a gclid, the g_i_h_gclid event is skipped and nothing is written to preferences.
        assertEquals(Arrays.asList("gp_install", "g_i_r_s", "gp_install_ref", "install_referrer"), broadcast("utm_term%3Dx"));
        SharedPreferences prefs = PreferenceStore.instance.getPreferences();
        assertEquals(null, prefs.getString("k50", null));
        assertEquals(null, prefs.getString("j8", null));
    }
}
