// Stand-in for the ad SDK's callback of an ad request.
package unnamed;

public interface AdRequestCallback {
}
