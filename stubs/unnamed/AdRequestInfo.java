// Stand-in for the ad SDK's description of one ad request.
package unnamed;

public class AdRequestInfo {
}
