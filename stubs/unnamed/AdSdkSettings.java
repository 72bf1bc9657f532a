// Stand-in for the mobile-ads SDK's settings: their primary and secondary configs.
package unnamed;

public final class AdSdkSettings {
    public final Object primaryConfig;
    public final Object secondaryConfig;

    public AdSdkSettings(Object primaryConfig, Object secondaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
    }

    public Object getPrimaryConfig() {
        return primaryConfig;
    }

    public Object getSecondaryConfig() {
        return secondaryConfig;
    }
}
