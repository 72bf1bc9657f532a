/*
 * Supplies the entry that pairs the default event listener with the direct executor, as a static
 * provides method whose result may not be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class EventListenerProvider {
    /**
     * Wraps the listener in an entry that runs on the direct executor. A null result fails the
     * non-null provides check.
     */
    public static ListenerPair<AdEventListener> provideEventListener(EventListenerModule module, DefaultEventListener listener) {
        ListenerPair<AdEventListener> entry = new ListenerPair<>(listener, AdExecutors.DIRECT);
        // A freshly constructed object is never null, so this check always passes.
        Intrinsics.checkNotNull(entry, "Cannot return null from a non-@Nullable @Provides method");
        return entry;
    }
}
