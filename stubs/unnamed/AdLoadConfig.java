// Stand-in for the ad SDK's load settings handed to an ad builder.
package unnamed;

public final class AdLoadConfig {
    public final boolean enabled;

    public AdLoadConfig(boolean enabled) {
        this.enabled = enabled;
    }
}
