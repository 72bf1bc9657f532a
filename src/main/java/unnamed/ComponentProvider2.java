package unnamed;

/**
 * Supplies a primary and a secondary component.
 */
public interface ComponentProvider2 {
  PrimaryComponent getPrimary();

  SecondaryComponent getSecondary();
}
