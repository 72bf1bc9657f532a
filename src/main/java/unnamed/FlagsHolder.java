package unnamed;

public final class FlagsHolder implements ValueSupplier {
    /**
     * Shared instance that the static flag accessors read through.
     */
    public static FlagsHolder instance = new FlagsHolder();
    public final ValueSupplier<FlagValues> provider;

    public FlagsHolder(ValueSupplier<FlagValues> source) {
        // get returns the memoized value rather than querying the source directly.
        this.provider = Memoizer.memoize(source);
    }

    @Override
    public final Object get() {
        return (FlagValues) this.provider.get();
    }

    /**
     * The static accessors always read the shared instance, never another holder.
     */
    public static boolean isFlagA() {
        return ((FlagValues) instance.get()).isFlagA();
    }

    public static boolean isFlagB() {
        return ((FlagValues) instance.get()).isFlagB();
    }

    public static boolean isFlagC() {
        return ((FlagValues) instance.get()).isFlagC();
    }

    public FlagsHolder() {
        this(Memoizer.memoize(new DefaultFlagValuesSupplier()));
    }
}
