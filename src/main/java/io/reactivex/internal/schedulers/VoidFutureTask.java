package io.reactivex.internal.schedulers;

import java.util.concurrent.Callable;

/**
 * Runs the wrapped task and records the running thread while it runs.
 */
public final class VoidFutureTask extends AbstractDirectTask implements Callable<Void> {

    public VoidFutureTask(Runnable runnable) {
        super(runnable);
    }

    @Override
    public Void call() {
        // The thread is recorded only while run is in progress.
        runner = Thread.currentThread();
        try {
            runnable.run();
        } finally {
            // Runs even if the task throws: the state becomes FINISHED and the thread reference is
            // cleared.
            lazySet(AbstractDirectTask.FINISHED);
            runner = null;
        }
        return null;
    }
}
