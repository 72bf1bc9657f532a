package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * Supplies the feature flags and tells whether the feature is enabled.
 */
public final class FeatureFlagProvider implements Supplier {
  public static FeatureFlagProvider sInstance = new FeatureFlagProvider();

  public static boolean isEnabled() {
    return ((FeatureFlags) sInstance.get()).isEnabled();
  }

  /**
   * Memoized supplier of the flags.
   */
  public final Supplier<FeatureFlags> provider;

  public FeatureFlagProvider() {
    this(Suppliers.memoize(new FeatureFlagsSupplier()));
  }

  public FeatureFlagProvider(Supplier<FeatureFlags> provider) {
    this.provider = Suppliers.memoize(provider);
  }

  @Override
  public final Object get() {
    return provider.get();
  }
}
