// Stand-in for the ad SDK's future combiner: runs a task once every input succeeded, fails as soon as one fails.
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class FuturesCombiner {
    private final List<ObservableFuture<?>> inputs;

    FuturesCombiner(List<ObservableFuture<?>> inputs) {
        this.inputs = inputs;
    }

    public ObservableFuture<Object> run(Runnable task, Executor executor) {
        return call(() -> {
            task.run();
            return null;
        }, executor);
    }

    public <O> ObservableFuture<O> call(Callable<O> callable, Executor executor) {
        // Cancelling this result leaves the inputs running, whereas Guava's combiner cancels its
        // inputs along with it.
        SettableResult<O> result = new SettableResult<>();
        AtomicInteger pending = new AtomicInteger(inputs.size() + 1);
        Runnable arrived = () -> {
            if (pending.decrementAndGet() == 0) {
                executor.execute(() -> result.setFrom(callable));
            }
        };
        for (ObservableFuture<?> input : inputs) {
            input.addListener(() -> {
                try {
                    input.get();
                } catch (Exception e) {
                    result.setException(e instanceof ExecutionException ? e.getCause() : e);
                    return;
                }
                arrived.run();
            }, AdExecutors.DIRECT);
        }
        arrived.run();
        return result;
    }
}
