// Stand-in for the second analytics service: its events go to the same ordered log as Analytics.
package unnamed;

public final class UsageAnalytics {
    private UsageAnalytics() {
    }

    public static void logEvent(String name, Object... values) {
        Analytics.logEvent(name, values);
    }

    /**
     * Logs the popup's tag as an event.
     */
    public static void logPopupShown(BasePopupWindow popup) {
        Analytics.logEvent(popup.getPopupTag());
    }

    /**
     * Logs the install's source and referrer as an event.
     */
    public static void logInstallReferrer(String source, String referrer) {
        Analytics.logEvent("install_referrer", source, referrer);
    }
}
