/*
 * Callback that receives one string key with its string value.
 */
package unnamed;

public interface KeyValueCallback {
    void onKeyValue(String key, String value);
}
