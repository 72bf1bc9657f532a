package unnamed;

import java.util.Set;

public final class SetProvider implements InstanceFactory {

    public final ListenerRegistry2 module;

    public SetProvider(ListenerRegistry2 module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Set<ListenerEntry<Consumer>> set = module.getConsumerListeners();
        NullGuard.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return (Set) set;
    }
}
