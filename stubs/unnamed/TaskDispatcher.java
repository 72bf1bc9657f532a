// Stand-in for the mobile-ads SDK's task dispatcher: hands out the tracker told of finished tasks.
package unnamed;

public class TaskDispatcher {
    public final Tracker tracker;

    public TaskDispatcher(Tracker tracker) {
        this.tracker = tracker;
    }

    public static Tracker getTracker(TaskDispatcher dispatcher) {
        return dispatcher.tracker;
    }

    public interface Tracker {
        void onTaskFinished(DispatchableTask task);
    }
}
