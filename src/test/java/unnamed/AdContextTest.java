/*
 * Checks that AnalyticsEventListener sends each gmsg to the AdsRuntime.analyticsLogger method
 * chosen by its eventName, only while that logger is enabled, and logs a message for names it does
 * not handle.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdContextTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void analyticsEventsGoToTheirLoggerCallWhileEnabled() {
        List<String> logged = new ArrayList<>();
        // Replaces a static field, so this logger stays installed for any later code in the same
        // process.
        AdsRuntime.analyticsLogger = new AdsRuntime.AnalyticsLogger() {
            public void logAcEvent(Context c, String id) { logged.add("ac " + id); }

            public void logAiEvent(Context c, String id) { logged.add("ai " + id); }

            public void logAaEvent(Context c, String id) { logged.add("aa " + id); }
        };
        AnalyticsEventListener listener = new AnalyticsEventListener(context);
        Map<String, String> info = new HashMap<>();
        info.put("eventId", "7");
        // The first _ac is sent before enabled is set, so it is dropped; that is why only one "ac
        // 7" is expected even though _ac appears twice.
        for (String name : Arrays.asList("_ac", "_ac", "_ai", "_aa", "_ab")) {
            info.put("eventName", name);
            listener.onGmsg(null, info);
            // Set after each send, so it takes effect only from the second message on.
            AdsRuntime.analyticsLogger.enabled = true;
        }
        assertEquals(Arrays.asList("ac 7", "ai 7", "aa 7"), logged);
        // _ab matches no logger method, so it reaches neither list and is reported under the Ads
        // tag.
        assertEquals("logScionEvent gmsg contained unsupported eventName", ShadowLog.getLogsForTag("Ads").get(0).msg);
    }
}
