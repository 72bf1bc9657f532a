package unnamed;

/**
 * Defines an object that stores a value of type {@code T}.
 *
 */
public interface ValueHolder<T> {

    /**
     * Returns the value stored inside this object.
     *
     * @return the store value.
     */
    T getValue();
}
