/*
 * start records an absolute stop time from elapsedRealtime and posts tick. Each tick works out
 * what is left from that time, so late ticks do not stretch the countdown. running is true from
 * start until the finishing tick or cancel, and it gates onCancel.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A countdown on the main thread that ticks every interval, reports its natural end in onFinish
 * and a cancel of a running countdown in onCancel; start() begins it afresh.
 */
public abstract class CountDownTimerBase {
    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Example: with 10,000 ms total and a 3,000 ms interval, ticks report about 10,000,
            // 7,000, 4,000 and 1,000 left; the last wait is 1,000 and the next run finishes.
            long left = stopAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                running = false;
                onFinish();
            } else {
                onTick(left);
                // Capping the wait at left makes the final run land on the stop time rather than a
                // full interval later.
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public CountDownTimerBase(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public final void start() {
        // Removing first means a restart never leaves the old countdown's tick posted.
        handler.removeCallbacks(tick);
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        running = true;
        handler.post(tick);
    }

    public final void cancel() {
        handler.removeCallbacks(tick);
        // Cancelling after the finish or before start calls no onCancel.
        if (running) {
            running = false;
            onCancel();
        }
    }

    public final boolean isRunning() {
        return running;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public abstract void onCancel();
}
