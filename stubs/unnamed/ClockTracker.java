// Stand-in for the mobile-ads SDK's clock tracker, made from a clock.
package unnamed;

public final class ClockTracker {
    public ClockTracker(TimeSource timeSource) {
    }
}
