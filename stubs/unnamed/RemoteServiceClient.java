// Stand-in for Play services' remote service client and its failure listener.
package unnamed;

public interface RemoteServiceClient {
    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResultInfo result);
    }
}
