// Stand-in for the mobile-ads SDK's frequency capper, made from a clock and a cache buster.
package unnamed;

public final class FrequencyCapper {
    public FrequencyCapper(TimeSource clock, CacheBuster cacheBuster) {
    }
}
