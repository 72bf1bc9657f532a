// Stand-in for the ad SDK's ad built by a loader, with the ad unit that loads it.
package unnamed;

public interface AdLoaderAd<AdT extends AdContent> {
    AdUnit getAdUnit();
}
