/*
 * Wraps a Handler so every task runs on that handler's thread; cancel drops pending postDelayed
 * tasks that carry the same token.
 */
package unnamed;

import android.os.Handler;
import android.os.SystemClock;

/**
 * Runs tasks on a handler's thread; a task posted with a token is cancelled by that token.
 */
public class Scheduler {
    public final Handler handler;

    public Scheduler(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    public void postDelayed(Runnable task, long delayMillis, Object token) {
        // Measured on the uptime clock, which stops while the device sleeps.
        handler.postAtTime(task, token, SystemClock.uptimeMillis() + delayMillis);
    }

    public void cancel(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
