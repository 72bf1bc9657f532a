// Stand-in for the ad SDK's load settings handed to an ad builder.
package unnamed;

public final class AdConfig2 {
    public final boolean enabled;

    public AdConfig2(boolean enabled) {
        this.enabled = enabled;
    }
}
