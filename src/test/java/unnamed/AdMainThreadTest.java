/*
 * Checks code that runs on the Android main thread. DelayedAction posts its request and callback
 * to an action after AdTimeouts.delayMillis. JsInnerTextFetcher evaluates a script reading the
 * page's inner text in a WebView and passes the result string to its consumer. Robolectric's main
 * looper and WebView shadow stand in for time and script evaluation.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdMainThreadTest {
    private final List<Object> received = new ArrayList<>();

    @Test
    public void delayedActionRunsRequestOnMainThreadAfterTheDelay() {
        AdRequestInfo request = new AdRequestInfo();
        AdRequestCallback callback = new AdRequestCallback() {
        };
        // The action records the request and the callback it is handed, so the test can check both
        // were passed through.
        new DelayedAction((r, c) -> received.addAll(Arrays.asList(r, c)), request, callback).execute();
        // Idling one millisecond short of the delay leaves the post pending, and the next
        // millisecond runs it, which pins the delay exactly.
        ShadowLooper.idleMainLooper(AdTimeouts.delayMillis - 1, TimeUnit.MILLISECONDS);
        assertTrue(received.isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList(request, callback), received);
    }

    @Test
    public void innerTextFetcherEvaluatesOnlyWithJavaScriptEnabled() {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // While JavaScript is disabled in the WebView settings, run() evaluates nothing.
        JsInnerTextFetcher fetcher = new JsInnerTextFetcher(new PageTextCollector(), received::add, webView, true);
        fetcher.run();
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        webView.getSettings().setJavaScriptEnabled(true);
        fetcher.run();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("document.body.innerText"));
        // The value the WebView returns goes to the consumer unchanged, without parsing.
        shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue("{\"text\":\"Hi\"}");
        assertEquals(Collections.singletonList("{\"text\":\"Hi\"}"), received);
    }

    @Test
    public void innerTextFetcherAnswersEmptyWhenEvaluationThrows() {
        // evaluateJavascript throws here, and the fetcher catches it and still answers the
        // consumer with an empty string.
        WebView webView = new WebView(RuntimeEnvironment.getApplication()) {
            @Override
            public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
                throw new IllegalStateException();
            }
        };
        webView.getSettings().setJavaScriptEnabled(true);
        new JsInnerTextFetcher(new PageTextCollector(), received::add, webView, true).run();
        assertEquals(Collections.singletonList(""), received);
    }
}
