// Stand-in for the ad SDK's step run when an ad unit has loaded: gives the ad the loader built for it.
package unnamed;

import java.util.function.Function;

public final class AdLoadTask implements Function<Object, Object> {
    private final Object ad;

    public AdLoadTask(AdRequestLoader loader, SettableResult adReady, AdUnit adUnit) {
        this.ad = loader.getAd();
    }

    @Override
    public Object apply(Object loaded) {
        return ad;
    }
}
