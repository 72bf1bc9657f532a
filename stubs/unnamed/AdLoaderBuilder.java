// Stand-in for the ad SDK's ad builder made for one request.
package unnamed;

public interface AdLoaderBuilder {
    void setConfig(AdLoadConfig config);

    AdLoaderAd<?> build();
}
