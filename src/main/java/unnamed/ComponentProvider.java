package unnamed;

public final class ComponentProvider implements Factory<ListenerEntry<AdEventListener>> {
    /**
     * Wraps the listener in an entry that runs on the direct executor. A null result fails the
     * non-null provides check.
     */
    public static ListenerEntry<AdEventListener> provideComponent(EventListenerModule module, DefaultEventListener listener) {
        ListenerEntry entry;
        entry = new ListenerEntry<>(listener, AdExecutors.DIRECT);
        NullChecks.checkNotNull(entry, "Cannot return null from a non-@Nullable @Provides method");
        return (ListenerEntry) entry;
    }
}
