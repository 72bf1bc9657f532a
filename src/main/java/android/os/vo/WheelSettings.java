package android.os.vo;

/**
 * The lucky wheel's settings from the server: spins a day, the credit of each sector, and the coin
 * videos watched today out of the day's total.
 */
public class WheelSettings {

    public final int wheelMax;
    public final int[] credits;
    public int videoCount;
    public int videoMax;

    public WheelSettings(int wheelMax, int[] credits) {
        this.wheelMax = wheelMax;
        this.credits = credits;
    }

    public int getWheelMax() {
        return wheelMax;
    }
}
