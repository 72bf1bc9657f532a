package unnamed;

/**
 * An ad request: the placement keyword, flags and ad unit, how the ad is shown, and how many loaded
 * ads are cached and how long a load may take (0: no limit). AdRequestLoader hands it to its
 * factory to build the ad.
 */
public class AdRequest {
    public final String keyword;
    public final int flags;
    public String adUnits;
    public boolean showDialog;
    public int adStyle;
    public int cacheSize = 1;
    public long timeoutMillis;

    public AdRequest(String keyword, int flags) {
        this.keyword = keyword;
        this.flags = flags;
    }

    public void setAdUnits(String adUnits) {
        this.adUnits = adUnits;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }
}
