/*
 * One object hands out both components, so callers need only one reference.
 */
package unnamed;

/**
 * Supplies a primary and a secondary component.
 */
public interface ComponentPair {
  PrimaryComponent getPrimary();

  SecondaryComponent getSecondary();
}
