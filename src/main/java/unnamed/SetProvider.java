/*
 * Dagger factory that returns the module's set of Consumer listener pairs and refuses a null set.
 */
package unnamed;

import dagger.internal.Factory;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class SetProvider implements Factory {

    public final ListenerSetModule module;

    public SetProvider(ListenerSetModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        Set<ListenerPair<Consumer>> set = module.getConsumerListeners();
        // A null set from the module throws with this message, so injected code never receives
        // null.
        Intrinsics.checkNotNull(set, "Cannot return null from a non-@Nullable @Provides method");
        return set;
    }
}
