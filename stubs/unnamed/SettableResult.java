// Stand-in for the ad SDK's settable future: completes once, with the value or failure set.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SettableResult<V> implements ObservableFuture<V> {
    private final CountDownLatch done = new CountDownLatch(1);
    private final List<Runnable> listeners = new ArrayList<>();
    private V value;
    private Throwable failure;

    public final boolean set(V value) {
        return complete(value, null);
    }

    public final boolean setException(Throwable failure) {
        // A null failure completes the future with a null value here, whereas Guava's
        // SettableFuture.setException throws NullPointerException.
        return complete(null, failure);
    }

    /** Completes with what source returns, or with the failure it throws. */
    public final void setFrom(Callable<? extends V> source) {
        try {
            set(source.call());
        } catch (ExecutionException e) {
            setException(e.getCause());
        } catch (Exception e) {
            setException(e);
        }
    }

    private boolean complete(V value, Throwable failure) {
        List<Runnable> run;
        synchronized (this) {
            if (isDone()) {
                return false;
            }
            this.value = value;
            this.failure = failure;
            done.countDown();
            run = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : run) {
            listener.run();
        }
        return true;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (!isDone()) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // Cancelling never succeeds in this stub, unlike Guava's AbstractFuture, which cancels a
        // pending future and returns true.
        return false;
    }

    @Override
    public final boolean isCancelled() {
        return false;
    }

    @Override
    public final boolean isDone() {
        return done.getCount() == 0;
    }

    @Override
    public final V get() throws InterruptedException, ExecutionException {
        done.await();
        return result();
    }

    @Override
    public final V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        if (!done.await(timeout, unit)) {
            throw new TimeoutException();
        }
        return result();
    }

    private V result() throws ExecutionException {
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
