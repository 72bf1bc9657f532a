/*
 * Adapts a network full-screen ad to the generic loader steps: create it with the rewarded flag,
 * attach the listener, log then load, and show.
 */
package unnamed;

import android.content.Context;

/**
 * Loads and shows one full-screen ad of the network; each request is posted as event 8800368.
 */
public class FullScreenAdLoader<TContext extends Context> extends AdLoader<AdNetwork.FullScreenAd, TContext> {
    public final boolean rewarded;

    public FullScreenAdLoader(TContext context, IAdModule adModule, ModuleConfig moduleConfig, TaskRunner taskRunner,
                              boolean rewarded) {
        super(context, adModule, moduleConfig, taskRunner);
        this.rewarded = rewarded;
    }

    @Override
    public AdNetwork.FullScreenAd createAd(Context context, String adUnitId) {
        return new AdNetwork.FullScreenAd(adUnitId, rewarded);
    }

    @Override
    public void attachListener(AdListener adListener) {
        // Needs the ad created first, since ad is used here without a check.
        ad.setListener(adListener);
    }

    @Override
    public void doLoad() {
        // The event goes out before load runs, so it is sent also for loads that later fail.
        emitter.sendEvent(8800368);
        ad.load();
    }

    @Override
    public void doShow() {
        ad.show();
    }

    @Override
    public boolean isAdReady() {
        // False until an ad has been created, then whatever the ad reports.
        return ad != null && ad.isLoaded();
    }
}
