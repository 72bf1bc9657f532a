// Stand-in for the ad SDK's client of the ad service.
package unnamed;

public class AdServiceConnector {
}
