// Stand-in for the ad SDK's service connector: its pending request and connection, guarded by its lock.
package unnamed;

public class ServiceConnector {
    public final Object lock = new Object();
    public ServiceRequest request;
    public BoundConnection connection;

    public static Object getLock(ServiceConnector connector) {
        return connector.lock;
    }

    public static void setRequest(ServiceConnector connector, ServiceRequest request) {
        connector.request = request;
    }

    public static BoundConnection getConnection(ServiceConnector connector) {
        return connector.connection;
    }

    public static void setConnection(ServiceConnector connector, BoundConnection connection) {
        connector.connection = connection;
    }
}
