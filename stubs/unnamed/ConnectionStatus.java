// Stand-in for Play services' result of a connection attempt.
package unnamed;

public class ConnectionStatus {
}
