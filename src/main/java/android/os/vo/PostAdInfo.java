package android.os.vo;

/**
 * An ad impression or click as reported to the server: the user's country, the placement type
 * (1 lucky wheel, 2 reward video, 3 check-in, 0 other) and the ad network.
 */
public class PostAdInfo {
    public final String country;
    public final int type;
    public final int adNetworkType;

    public PostAdInfo(String country, int type, int adNetworkType) {
        this.country = country;
        this.type = type;
        this.adNetworkType = adNetworkType;
    }

    public static PostAdInfo of(String country, int type, int adNetworkType) {
        return new PostAdInfo(country, type, adNetworkType);
    }
}
