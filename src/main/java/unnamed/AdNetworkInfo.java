package unnamed;

/**
 * The network that served an impression or click, reported to the server with it.
 */
public class AdNetworkInfo {
    public final int adNetworkType;

    public AdNetworkInfo(int adNetworkType) {
        this.adNetworkType = adNetworkType;
    }
}
