/*
 * Declares a full-screen ad source with an on switch, a priority and a name, which its callers
 * load and show.
 */
package unnamed;

/**
 * A full-screen ad source that callers load, check and show.
 */
public interface FullScreenAdModule {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    int getPriority();

    String getName();

    String getUnitId();

    boolean isAdLoaded();

    void loadAd();

    /**
     * @return 0 or the index shown when an ad is shown, -1 otherwise
     */
    int show();
}
