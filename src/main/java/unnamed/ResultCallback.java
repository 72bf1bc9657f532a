/*
 * Connection-failure listener bound to one ServiceConnector, reaching its state only through
 * static accessors. The reset happens while the connector's lock is held, so a thread waiting on
 * that lock wakes up to find both the request and the connection cleared.
 */
package unnamed;

public final class ResultCallback implements RemoteServiceClient.OnConnectionFailedListener {
    public final ServiceConnector connector;

    public ResultCallback(ServiceConnector connector) {
        this.connector = connector;
    }

    /** Clears the pending request and connection, then wakes up threads waiting on the lock. */
    @Override
    public final void onConnectionFailed(ConnectionResultInfo result) {
        synchronized (ServiceConnector.getLock(this.connector)) {
            ServiceConnector.setRequest(this.connector, null);
            // The connection is reset only when it is set, while waiters are notified in every
            // case.
            if (ServiceConnector.getConnection(this.connector) != null) {
                ServiceConnector.setConnection(this.connector, null);
            }
            ServiceConnector.getLock(this.connector).notifyAll();
        }
    }
}
