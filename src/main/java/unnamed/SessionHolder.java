/*
 * Mutable holder for one Session. It starts out null in both constructors.
 */
package unnamed;

public final class SessionHolder implements Holder {
    public Session session;

    public SessionHolder(SessionFactory factory) {
        this();
    }

    public SessionHolder() {
    }
}
