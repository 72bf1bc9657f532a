/*
 * Tests bits in a module's flag word.
 */
package unnamed;

/**
 * Module flag bits: 1 always enabled and active, 2 reload on resume, 8 a caller may take over a
 * running load, 16 opening counts as the reward.
 */
public final class ModuleFlags {

    public static boolean has(int flags, int bit) {
        // True when any bit of the mask is set, so has(2, 3) is true.
        return (flags & bit) != 0;
    }
}
