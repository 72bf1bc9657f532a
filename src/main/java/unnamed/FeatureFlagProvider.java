package unnamed;

/**
 * Supplies the feature flags and tells whether the feature is enabled.
 */
public final class FeatureFlagProvider implements ValueSupplier {
  public static FeatureFlagProvider sInstance = new FeatureFlagProvider();

  public static boolean isEnabled() {
    return ((FeatureFlags) sInstance.get()).isEnabled();
  }

  /**
   * Memoized supplier of the flags.
   */
  public final ValueSupplier<FeatureFlags> provider;

  public FeatureFlagProvider() {
    this(Memoizer.memoize(new FeatureFlagsSupplier()));
  }

  public FeatureFlagProvider(ValueSupplier<FeatureFlags> provider) {
    this.provider = Memoizer.memoize(provider);
  }

  @Override
  public final Object get() {
    return (FeatureFlags) provider.get();
  }
}
