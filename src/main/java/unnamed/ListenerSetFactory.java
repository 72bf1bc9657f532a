package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

import java.util.Set;

public final class ListenerSetFactory implements Factory {
    public final Provider<Set<ListenerPair<Listener>>> setProvider;

    @Override
    public final Object get() {
        // Each get() builds a new ListenerRegistry from a fresh provider lookup; nothing is
        // cached here.
        return new ListenerRegistry(setProvider.get());
    }

    public ListenerSetFactory(Provider<Set<ListenerPair<Listener>>> provider) {
        this.setProvider = provider;
    }

    public static ListenerSetFactory create(Provider<Set<ListenerPair<Listener>>> provider) {
        return new ListenerSetFactory(provider);
    }
}
