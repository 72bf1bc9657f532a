/*
 * When run, asks the WebView's JavaScript for the page body's inner text and hands the result to
 * an InnerTextCallback built around this fetcher. It does nothing when JavaScript is disabled in
 * the WebView settings.
 */
package unnamed;

import android.webkit.ValueCallback;
import android.webkit.WebView;

/**
 * Fetches the page's inner text through JavaScript.
 */
public final class JsInnerTextFetcher implements Runnable {

    public final PageTextListener listener;
    public final WebView webView;
    public final PageTextCollector bridgeOwner;
    public final boolean scriptEnabled;
    public ValueCallback<String> resultCallback;

    public JsInnerTextFetcher(PageTextCollector owner, PageTextListener listener, WebView webView, boolean scriptEnabled) {
        this.bridgeOwner = owner;
        this.listener = listener;
        this.webView = webView;
        this.scriptEnabled = scriptEnabled;
        this.resultCallback = new InnerTextCallback(this);
    }

    @Override
    public final void run() {
        // If JavaScript is off, the callback is never invoked.
        if (webView.getSettings().getJavaScriptEnabled()) {
            try {
                // evaluateJavascript delivers the result as a JSON string of the object with its
                // text field.
                webView.evaluateJavascript("(function() { return "
                        + " {text:document.body.innerText}})();", resultCallback);
            } catch (Throwable ignore) {
                // If evaluation throws, the callback gets an empty string, so it still receives a
                // value.
                resultCallback.onReceiveValue("");
            }
        }
    }
}
