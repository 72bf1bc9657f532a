package unnamed;

/**
 * What BaseFullScreenAdModule offers over its loader.
 */
public interface AdModuleHandle {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    String getAdUnitId();

    String getAdId();

    boolean isAdLoaded();

    void loadAd();

    int show();
}
