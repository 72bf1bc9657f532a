package unnamed;

/**
 * Checks a string.
 */
public interface StringPredicate {

    boolean isValid(String input);
}
