/*
 * Completes the shared SettableResult with a RuntimeException when the connection fails. The
 * client argument is not kept.
 */
package unnamed;

/**
 * Fails the given future when the connection fails.
 */
public final class ConnectionFailureListener implements ApiConnection.OnConnectionFailedListener {

  public final SettableResult callback;

  public ConnectionFailureListener(AdServiceConnector apiClient, SettableResult callback) {
    this.callback = callback;
  }

  @Override
  public final void onConnectionFailed(ConnectionStatus connectionResult) {
    callback.setException(new RuntimeException("Connection failed."));
  }
}
