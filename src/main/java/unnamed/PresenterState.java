package unnamed;

/**
 * The state a lucky wheel presenter is made with.
 */
public class PresenterState {
}
