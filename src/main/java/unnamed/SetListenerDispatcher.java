/*
 * Lifecycle that passes each dispatchEvent on to the listeners kept by its ListenerRegistry base.
 */
package unnamed;

import java.util.Set;

/**
 * Forwards each event to every registered listener.
 */
public final class SetListenerDispatcher extends ListenerRegistry<Lifecycle> implements Lifecycle {

    public SetListenerDispatcher(Set<ListenerPair<Lifecycle>> listeners) {
        super(listeners);
    }

    @Override
    public final void dispatchEvent() {
        // The method reference makes the base call dispatchEvent on each listener it holds.
        dispatch(Lifecycle::dispatchEvent);
    }
}
