/*
 * Runnable that holds an index and a timestamp. When run, it passes both to the target that
 * getTarget returns for its SchedulerHost; the target is looked up at run time, not when the call
 * is created.
 */
package unnamed;

public final class ScheduledCall implements Runnable {
    public final SchedulerHost owner;
    public final int index;
    public final long timestamp;

    public ScheduledCall(SchedulerHost owner, int index, long timestamp) {
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        SchedulerHost.getTarget(this.owner).handle(this.index, this.timestamp);
    }
}
