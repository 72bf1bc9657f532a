package unnamed;

/**
 * An ad's callbacks. Built with a runner, each callback posts its ad event (8800360 loaded, 8800361
 * failed, 8800362 clicked, 8800363 opened, 8800364 closed, 8800365 impression, 8800366 rewarded)
 * from the runner's source.
 */
public class AdListener {
    public final TaskRunner tracker;

    public AdListener() {
        this(null);
    }

    public AdListener(TaskRunner tracker) {
        this.tracker = tracker;
    }

    private void post(int code, Object data) {
        if (tracker != null) {
            tracker.sendEvent(code, data);
        }
    }

    public void onAdLoaded() {
        post(8800360, null);
    }

    public void onAdFailedToLoad(AdErrorInfo adErrorInfo) {
        post(8800361, adErrorInfo);
    }

    public void onAdClicked(AdNetworkInfo adNetworkInfo) {
        post(8800362, adNetworkInfo);
    }

    public void onAdOpened() {
        post(8800363, null);
    }

    public void onAdClosed() {
        post(8800364, null);
    }

    public void onAdImpression(AdNetworkInfo adNetworkInfo) {
        post(8800365, adNetworkInfo);
    }

    public void onRewarded() {
        post(8800366, null);
    }
}
