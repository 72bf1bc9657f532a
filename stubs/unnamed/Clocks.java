// Stand-in for the mobile-ads SDK's clock utility: hands out the default clock.
package unnamed;

public final class Clocks implements TimeSource {
    private static final Clocks DEFAULT = new Clocks();

    public static TimeSource defaultClock() {
        return DEFAULT;
    }
}
