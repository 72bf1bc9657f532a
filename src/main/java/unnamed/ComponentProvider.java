package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ComponentProvider {
    /**
     * Wraps the listener in an entry that runs on the direct executor. A null result fails the
     * non-null provides check.
     */
    public static ListenerPair<AdEventListener> provideComponent(EventListenerModule module, DefaultEventListener listener) {
        ListenerPair entry;
        entry = new ListenerPair<>(listener, AdExecutors.DIRECT);
        Intrinsics.checkNotNull(entry, "Cannot return null from a non-@Nullable @Provides method");
        return (ListenerPair) entry;
    }
}
