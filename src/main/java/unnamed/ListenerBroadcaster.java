/*
 * Passes a single onEvent call on to every registered AdEventListener through the registry's
 * dispatch method.
 */
package unnamed;

import java.util.Set;

public final class ListenerBroadcaster extends ListenerRegistry<AdEventListener> implements AdEventListener {

    public ListenerBroadcaster(Set<ListenerPair<AdEventListener>> set) {
        super(set);
    }

    @Override
    public final void onEvent() {
        dispatch(AdEventListener::onEvent);
    }
}
