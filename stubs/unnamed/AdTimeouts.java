// Stand-in for the ad SDK's timing settings: the delay before a deferred request runs.
package unnamed;

public final class AdTimeouts {
    public static final long delayMillis = 1000;
}
