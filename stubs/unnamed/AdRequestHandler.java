// Stand-in for the ad SDK's request handler: loads the ad for a request and keeps it.
package unnamed;

public interface AdRequestHandler {
    AdLoadResult handleRequest(AdRequest adRequest, AdLoaderFactory adLoaderFactory);

    Object getAd();
}
