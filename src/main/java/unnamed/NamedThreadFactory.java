/*
 * Thread factory that names each thread from a prefix and a running counter, gives it a fixed
 * priority and marks it daemon. The class extends AtomicLong, so the counter is the factory object
 * itself and is incremented atomically for each thread, even when threads are created
 * concurrently.
 */
package unnamed;

import io.reactivex.internal.schedulers.NonBlockingThread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final boolean customThread;

    public NamedThreadFactory(String threadName) {
        // Defaults to normal priority and plain Thread objects.
        this(threadName, Thread.NORM_PRIORITY, false);
    }

    public static final class NamedThread extends Thread implements NonBlockingThread {
        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }

    @Override 
    public Thread newThread(Runnable r) {
        // The counter starts at 0 and incrementAndGet returns 1 first, so the prefix "io" yields
        // io-1, then io-2.
        String name = namePrefix + '-' + incrementAndGet();
        Thread t = null;

        // customThread picks NamedThread, which also carries the NonBlockingThread type.
        if (customThread) {
            t = new NamedThread(r, name);
        } else {
            t = new Thread(r, name);
        }
        t.setPriority(priority);
        // Daemon threads do not keep the JVM running once other threads finish.
        t.setDaemon(true);
        return t;
    }

    @Override
    public String toString() {
        return "RxThreadFactory[" + namePrefix + "]";
    }

    public NamedThreadFactory(String threadName, int priority) {
        this(threadName, priority, false);
    }

    /**
     * nonBlocking chooses NamedThread, which also carries the NonBlockingThread type.
     */
    public  NamedThreadFactory (String threadName, int priority, boolean nonBlocking) {
        this.namePrefix = threadName;
        this.priority = priority;
        this.customThread = nonBlocking;
    }
}
