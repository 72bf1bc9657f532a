/*
 * A plain slot; getCallback returns whatever was last assigned, or null.
 */
package unnamed;

/**
 * Holds the callback that ExitListener runs on dismiss; it may be null.
 */
public class ViewModelHolder {
    public Runnable callback;

    public Runnable getCallback() {
        return callback;
    }
}
