// Stand-in for the ad SDK's connection bound to the ad service.
package unnamed;

public class BoundConnection {
}
