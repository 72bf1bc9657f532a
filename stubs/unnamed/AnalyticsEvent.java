// Stand-in for the analytics service's event: a name and its parameters in the order added.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public class AnalyticsEvent {
    public final String name;
    public final Map<String, String> params = new LinkedHashMap<>();

    public AnalyticsEvent(String name) {
        this.name = name;
    }

    public AnalyticsEvent a(String key, String value) {
        params.put(key, value);
        return this;
    }
}
