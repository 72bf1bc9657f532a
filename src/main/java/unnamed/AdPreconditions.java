package unnamed;

/**
 * The ad layer's state checks and time rules.
 */
public final class AdPreconditions {

    public static void checkState(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static void assertTrue(boolean expression) {
        if (!expression) {
            throw new AssertionError();
        }
    }

    /**
     * True once intervalMillis have passed since sinceMillis.
     */
    public static boolean isIntervalPassed(long sinceMillis, long intervalMillis) {
        return System.currentTimeMillis() - sinceMillis >= intervalMillis;
    }
}
