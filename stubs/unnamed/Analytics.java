// Stand-in for the analytics service: keeps every logged event in order so a run can show them.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class Analytics {
    private static final Analytics instance = new Analytics();

    public final List<AnalyticsEvent> events = new ArrayList<>();

    public static Analytics a() {
        return instance;
    }

    public void b(AnalyticsEvent event) {
        events.add(event);
    }

    /**
     * Logs an event whose values become its parameters "0", "1", ...
     */
    public static void logEvent(String name, Object... values) {
        AnalyticsEvent event = new AnalyticsEvent(name);
        for (int i = 0; i < values.length; i++) {
            event.a(String.valueOf(i), String.valueOf(values[i]));
        }
        instance.b(event);
    }
}
