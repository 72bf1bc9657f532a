/*
 * Dagger factory that returns source.getValue() on every get, with no caching of its own.
 */
package unnamed;

import dagger.internal.Factory;

public final class ValueProvider implements Factory {
    public final ValueSource source;

    public ValueProvider(ValueSource source) {
        this.source = source;
    }

    @Override
    public final Object get() {
        return this.source.getValue();
    }
}
