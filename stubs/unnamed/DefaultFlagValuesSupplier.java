// Stand-in for the mobile-ads SDK's supplier of the three flags at their defaults (off).
package unnamed;

import com.google.common.base.Supplier;

public final class DefaultFlagValuesSupplier implements Supplier<FlagValues> {
    @Override
    public FlagValues get() {
        return new FlagValues() {
            @Override
            public boolean isFlagA() {
                return false;
            }

            @Override
            public boolean isFlagB() {
                return false;
            }

            @Override
            public boolean isFlagC() {
                return false;
            }
        };
    }
}
