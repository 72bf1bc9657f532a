/*
 * Fluent builder interface: the setters return the builder so calls can be chained, and build
 * produces a ComponentPair.
 */
package unnamed;

import android.content.Context;

public interface AdConfigBuilder {
    AdConfigBuilder setContext(Context context);

    AdConfigBuilder setPlacement(String placement);

    ComponentPair build();
}
