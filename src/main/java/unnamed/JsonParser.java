/*
 * Turns a JSONObject into a value of type T.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonParser<T> {
    T parse(JSONObject json);
}
