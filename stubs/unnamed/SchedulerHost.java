// Stand-in for the mobile-ads SDK's scheduler: hands out the target of its scheduled calls.
package unnamed;

public class SchedulerHost {
    public final Target target;

    public SchedulerHost(Target target) {
        this.target = target;
    }

    public static Target getTarget(SchedulerHost host) {
        return host.target;
    }

    public interface Target {
        void handle(int index, long timestamp);
    }
}
