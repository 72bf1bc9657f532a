/*
 * Keeps a mutable map and hands out a read-only copy of it, built once on first request.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class StringMapHolder {

    public final Map<String, String> mutableMap = new HashMap<>();

    public Map<String, String> cache;

    /**
     * Gets and caches an unmodifiable map.
     *
     * @return the unmodifiable map.
     */
    public final synchronized Map<String, String> getReadOnlyMap() {
        if (cache == null) {
            // The snapshot is taken once. Entries added to mutableMap afterwards never appear in
            // the returned map.
            cache = Collections.unmodifiableMap(new HashMap<>(mutableMap));
        }
        return cache;
    }
}
