/*
 * Callback whose run method does nothing unless a subclass overrides it.
 */
package unnamed;

public class DefaultCallback {

    public void run() {
    }
}
