// Stand-in for the mobile-ads SDK's runtime registry: hands out its analytics logger.
package unnamed;

import android.content.Context;

public final class AdsRuntime {
    public static AnalyticsLogger analyticsLogger = new AnalyticsLogger();

    public static AnalyticsLogger getAnalyticsLogger() {
        return analyticsLogger;
    }

    /**
     * Logs to analytics while enabled; no analytics library is linked here, so its calls do nothing.
     */
    public static class AnalyticsLogger {
        public boolean enabled;

        public boolean isEnabled(Context context) {
            return enabled;
        }

        public void logAcEvent(Context context, String eventId) {
        }

        public void logAiEvent(Context context, String eventId) {
        }

        public void logAaEvent(Context context, String eventId) {
        }
    }
}
