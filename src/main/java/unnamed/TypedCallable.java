package unnamed;

import java.util.concurrent.Callable;

public interface TypedCallable<T> extends Callable<T> {
    /**
     * Computes a result.
     *
     * @return computed result
     */
    @Override
    public abstract T call();
}
