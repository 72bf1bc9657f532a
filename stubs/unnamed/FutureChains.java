// Stand-in for the ad SDK's future transforms: applies a function to a future's value on an executor.
package unnamed;

import java.util.concurrent.Executor;
import java.util.function.Function;

public final class FutureChains {

    /**
     * Cancelling the returned future leaves the input running, unlike Guava's transform.
     */
    public static <I, O> ObservableFuture<O> transform(ObservableFuture<I> input, Function<? super I, ? extends O> function, Executor executor) {
        TaskFuture<O> output = new TaskFuture<>();
        input.addListener(() -> output.setFrom(() -> function.apply(input.get())), executor);
        return output;
    }
}
