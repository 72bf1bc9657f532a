// Stand-in for the ad SDK's fluent future: wraps a future and attaches a callback to it.
package unnamed;

import java.util.concurrent.Executor;

public class TaskFuture<V> extends SettableResult<V> implements AdLoadResult<V> {

    public static <V> TaskFuture<V> from(ObservableFuture<V> future) {
        TaskFuture<V> task = new TaskFuture<>();
        future.addListener(() -> task.setFrom(future::get), AdExecutors.DIRECT);
        return task;
    }

    public final TaskFuture<V> withCallback(AdLoadCallback callback, Executor executor) {
        addListener(() -> callback.onComplete(this), executor);
        return this;
    }
}
