// Stand-in for the ad SDK's runner of an ad request.
package unnamed;

public interface AdRequestRunner {
    void run(AdRequestInfo request, AdRequestCallback callback);
}
