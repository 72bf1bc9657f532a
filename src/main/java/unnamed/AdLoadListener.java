/*
 * Callback pair that reports whether an ad loaded or failed, with an int reason on failure.
 */
package unnamed;

public interface AdLoadListener {

    void onAdLoaded();

    void onAdFailed(int reason);
}
