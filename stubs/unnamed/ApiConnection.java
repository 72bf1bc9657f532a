// Stand-in for Play services' API client connection and its failure listener.
package unnamed;

public interface ApiConnection {
    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionStatus connectionResult);
    }
}
