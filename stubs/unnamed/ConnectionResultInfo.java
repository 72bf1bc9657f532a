// Stand-in for Play services' connection result given to a remote client's failure listener.
package unnamed;

public class ConnectionResultInfo {
}
