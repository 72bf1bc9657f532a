/*
 * Read-only view of two boolean flags, queried separately.
 */
package unnamed;

public interface FlagProvider {
    boolean isFlagA();

    boolean isFlagB();
}
