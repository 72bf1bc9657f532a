/*
 * Builds a lookup table at class load so a switch over Kind values can jump by array index. Each
 * entry is written in its own try, so a constant that is missing at run time leaves its slot at 0,
 * which matches no case.
 */
package unnamed;

// Maps each 1-based Kind constant to its case index in a switch.
public final class KindSwitchMap {
    /**
     * Sized by the number of Kind values; any slot not written below stays 0.
     */
    public static final int[] CASES = new int[KindRegistry.Kind.values().length];

    static {
        try {
            CASES[KindRegistry.Kind.FOURTH - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[KindRegistry.Kind.FIFTH - 1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[KindRegistry.Kind.THIRD - 1] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[KindRegistry.Kind.SIXTH - 1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[KindRegistry.Kind.SEVENTH - 1] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[KindRegistry.Kind.FIRST - 1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[KindRegistry.Kind.SECOND - 1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
