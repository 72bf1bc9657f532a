/*
 * Static wrappers that give the coin events fixed names and argument order before passing them to
 * Analytics.
 */
package unnamed;

/**
 * Analytics of the coin rewards.
 */
public final class CoinAnalytics {

    private CoinAnalytics() {
    }

    /**
     * Logs the scene in which the server refused coins to the account.
     */
    public static void trackScene(String scene) {
        // Every refusal goes under the one event name Coin_Block, with the scene as its only
        // value.
        Analytics.logEvent("Coin_Block", scene);
    }

    /**
     * Logs a coin step with its scene, the server's code and the coins it gave.
     */
    public static void trackEvent(String name, String scene, int code, int coins) {
        Analytics.logEvent(name, scene, code, coins);
    }
}
