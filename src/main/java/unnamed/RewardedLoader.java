/*
 * Builds a rewarded ad for one context, ad unit id and adapter creator in one of three ways:
 * through a remote factory, through a local factory, or as a fallback object that is reported
 * before it is created. Each create method uses the same stored values.
 */
package unnamed;

import android.content.Context;

public final class RewardedLoader extends ClientCreationTask {
    public final Context context;
    public final String adUnitId;
    public final AdapterCreator adapterCreator;

    public RewardedLoader(AdClientBuilder builder, Context context, String adUnitId, AdapterCreator adapterCreator) {
        this.context = context;
        this.adUnitId = adUnitId;
        this.adapterCreator = adapterCreator;
    }

    @Override
    public final Object createFallback() {
        AdClientBuilder.reportFallback(this.context, "rewarded");
        return new FallbackRewardedAd();
    }

    @Override
    public final Object createLocal() {
        return LocalRewardedAdFactory.create(this.context, this.adUnitId, this.adapterCreator);
    }

    @Override
    public final Object createRemote(RemoteAdFactory factory) {
        // Only the context is wrapped with ObjectWrappers.wrap before crossing to the factory; the
        // id and adapter creator are passed as they are.
        return factory.createRewardedAd(ObjectWrappers.wrap(this.context), this.adUnitId, this.adapterCreator, 19649000);
    }
}
