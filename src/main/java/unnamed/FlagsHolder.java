/*
 * Process-wide holder for flag values. The static instance memoizes a FlagValues supplier, so the
 * first get computes the values and later calls reuse them. The static isFlag methods all read
 * through that one instance.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class FlagsHolder implements Supplier {
    public static FlagsHolder instance = new FlagsHolder();
    public final Supplier<FlagValues> provider;

    public FlagsHolder(Supplier<FlagValues> source) {
        // The source is memoized here, so it is consulted once and its result cached for every
        // later get.
        this.provider = Suppliers.memoize(source);
    }

    @Override
    public final Object get() {
        return this.provider.get();
    }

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
        this(Suppliers.memoize(new DefaultFlagValuesSupplier()));
    }
}
