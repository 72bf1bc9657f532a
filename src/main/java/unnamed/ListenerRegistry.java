/*
 * Keeps each listener mapped to the Executor its callbacks run on, and fans a Consumer out to
 * every listener as a separate task on that listener's executor. All methods synchronize on the
 * registry, so registration cannot change the map while dispatch walks it.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public class ListenerRegistry<ListenerT> {
    /**
     * Keyed by listener, so registering the same listener again replaces its executor, and it
     * still gets one call per dispatch. HashMap iteration order is undefined, so listeners are
     * called in no set order.
     */
    public final Map<ListenerT, Executor> listenerExecutors = new HashMap<>();

    public ListenerRegistry(Set<ListenerPair<ListenerT>> listeners) {
        registerAll(listeners);
    }

    public final synchronized void register(ListenerPair<ListenerT> listenerBinding) {
        addListener(listenerBinding.listener, listenerBinding.executor);
    }

    /**
     * Registers a listener to receive async call backs on the provided executor.
     */
    public final synchronized void addListener(ListenerT t, Executor executor) {
        listenerExecutors.put(t, executor);
    }

    public final synchronized void registerAll(Set<ListenerPair<ListenerT>> set) {
        for (ListenerPair<ListenerT> listenerBinding : set) {
            register(listenerBinding);
        }
    }

    /**
     * Runs the consumer for every registered listener on that listener's executor.
     */
    public final synchronized void dispatch(Consumer<ListenerT> consumer) {
        for (Map.Entry<ListenerT, Executor> entry : listenerExecutors.entrySet()) {
            ListenerT listener = entry.getKey();
            Runnable task = new ConsumerTask(consumer, listener);
            // dispatch only hands each task to its executor and does not wait for it. With a
            // direct executor the task runs inline, while the lock is held.
            entry.getValue().execute(task);
        }
    }
}
