// Stand-in for the mobile-ads SDK's three boolean flags.
package unnamed;

public interface FlagValues {
    boolean isFlagA();

    boolean isFlagB();

    boolean isFlagC();
}
