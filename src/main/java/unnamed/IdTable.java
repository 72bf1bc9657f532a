/*
 * Holds small id constants and two arrays of them. The getters return clones, so a caller can
 * change its copy without altering the static arrays.
 */
package unnamed;

public final class IdTable {
    public static final int FIRST_ID = 1;
    public static final int SECOND_ID = 2;
    public static final int THIRD_ID = 3;
    public static final int OTHER_ID = 1;
    public static final int[] firstIds = {FIRST_ID, SECOND_ID, THIRD_ID};
    public static final int[] otherIds = {OTHER_ID};

    public static int[] getFirstIds() {
        return firstIds.clone();
    }

    public static int[] getOtherIds() {
        return otherIds.clone();
    }
}
