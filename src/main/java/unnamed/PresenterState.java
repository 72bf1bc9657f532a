/*
 * A plain counter pair. remaining goes negative if more were claimed than the total.
 */
package unnamed;

/**
 * Counts of a presenter's daily rewards: how many were claimed out of the day's total.
 */
public class PresenterState {

    public int count;
    public int total;

    public int remaining() {
        return total - count;
    }
}
