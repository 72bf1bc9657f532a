/*
 * Thread helpers. They build worker pools sized from the CPU count whose idle threads time out,
 * and provide a shared executor that runs tasks on the Android main thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * For example, 4 processors give a core size of 5 and a maximum of 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;

    public static final ThreadPools INSTANCE = new ThreadPools();

    public static ExecutorService newThreadPool() {
        // ThreadPoolExecutor adds threads beyond the core size only when the queue refuses a task.
        // This queue has no bound, so the pool stays at the core size.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE,
                1L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        // Lets idle core threads end after the one-second keep-alive, so an unused pool shrinks to
        // zero threads.
        allowCoreTimeout(executor, true);
        return executor;
    }

    public static Executor getMainExecutor() {
        return INSTANCE.mainExecutor;
    }

    @SuppressLint("NewApi")
    public static void allowCoreTimeout(ThreadPoolExecutor executor, boolean value) {
        // allowCoreThreadTimeOut only exists from Gingerbread onwards. On older versions core
        // threads stay alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            executor.allowCoreThreadTimeOut(value);
        }
    }

    public final Executor mainExecutor = new MainThreadExecutor();

    public static class MainThreadExecutor implements Executor {

        @Override
        public void execute(Runnable command) {
            // Posting always queues the task, so it runs later even when execute is called from
            // the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(command);
        }
    }
}
