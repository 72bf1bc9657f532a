/*
 * Read-only view of two boolean flags, queried separately.
 */
package unnamed;

public interface FlagSource {
    boolean isFlagA();

    boolean isFlagB();
}
