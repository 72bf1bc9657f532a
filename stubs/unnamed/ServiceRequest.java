// Stand-in for the ad SDK's request pending on a service connector.
package unnamed;

public class ServiceRequest {
}
