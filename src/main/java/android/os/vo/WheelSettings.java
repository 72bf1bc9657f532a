package android.os.vo;

/**
 * The lucky wheel's settings from the server: spins a day, and the credit of each sector.
 */
public class WheelSettings {

    public final int wheelMax;
    public final int[] credits;

    public WheelSettings(int wheelMax, int[] credits) {
        this.wheelMax = wheelMax;
        this.credits = credits;
    }

    public int getWheelMax() {
        return wheelMax;
    }
}
