// Stand-in for the ad SDK's factory of ad builders, one for each request.
package unnamed;

public interface AdLoaderFactory {
    AdLoaderBuilder create(AdRequest request);
}
