// Stand-in for the mobile-ads SDK's dispatched task.
package unnamed;

public interface DispatchableTask {
    void execute();
}
