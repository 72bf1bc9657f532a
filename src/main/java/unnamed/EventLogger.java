/*
 * Declares event logging for callers that hold the event's data either as a Map or as JSON.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

/**
 * Two overloads log the same event with its data as a Map or a JSONObject.
 */
public interface EventLogger {
    void logEvent(String eventName, Map<String, ?> appData);
    void logEvent(String eventName, JSONObject appData);
}
