// Stand-in for the ad SDK's load callback: completes the ad-ready future as the load completed.
package unnamed;

import java.util.concurrent.Future;

public final class AdLoadCallback {
    private final SettableResult<Object> adReady;

    public AdLoadCallback(SettableResult<Object> adReady) {
        this.adReady = adReady;
    }

    void onComplete(Future<?> load) {
        adReady.setFrom(load::get);
    }
}
