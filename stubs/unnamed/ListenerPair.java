// Stand-in for the mobile-ads SDK's listener entry: a listener and the executor it runs on.
package unnamed;

import java.util.concurrent.Executor;

public final class ListenerPair<T> {
    public final T listener;
    public final Executor executor;

    public ListenerPair(T listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
