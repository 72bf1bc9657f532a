// Stand-in for the ad SDK's remote client API that creates ads.
package unnamed;

public interface RemoteAdFactory {
    Object createRewardedAd(RemoteObjectWrapper context, String adUnitId, AdapterCreator adapterCreator, int version);
}
