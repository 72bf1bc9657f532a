package unnamed;

/**
 * What a request shows while it runs, handed with the call to ServiceLocator.request.
 */
public interface ApiRequest {
}
