// Stand-in for the mobile-ads SDK's supplier of the feature flags at their defaults (off).
package unnamed;

import com.google.common.base.Supplier;

public final class FeatureFlagsSupplier implements Supplier<FeatureFlags> {
    @Override
    public FeatureFlags get() {
        return () -> false;
    }
}
