// Stand-in for the mobile-ads SDK's feature flags: whether the feature is on.
package unnamed;

public interface FeatureFlags {
    boolean isEnabled();
}
