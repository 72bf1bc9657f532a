// Stand-in for the ad SDK's callback of the inner-text script: hands the answer to the fetcher's listener.
package unnamed;

import android.webkit.ValueCallback;

public final class InnerTextCallback implements ValueCallback<String> {
    private final JsInnerTextFetcher fetcher;

    public InnerTextCallback(JsInnerTextFetcher fetcher) {
        this.fetcher = fetcher;
    }

    @Override
    public void onReceiveValue(String value) {
        fetcher.listener.onPageText(value);
    }
}
