package unnamed;

import java.util.Set;

public final class ListenerSetFactory implements Factory {
    public final Provider<Set<ListenerBinding<Listener>>> setProvider;

    @Override
    public final Object get() {
        // Each get() builds a new ListenerDispatcher from a fresh provider lookup; nothing is
        // cached here.
        return new ListenerDispatcher(setProvider.get());
    }

    public ListenerSetFactory(Provider<Set<ListenerBinding<Listener>>> provider) {
        this.setProvider = provider;
    }

    public static ListenerSetFactory create(Provider<Set<ListenerBinding<Listener>>> provider) {
        return new ListenerSetFactory(provider);
    }
}
