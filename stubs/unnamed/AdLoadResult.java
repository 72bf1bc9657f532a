// Stand-in for the ad SDK's future of a loaded ad, as a request handler returns it.
package unnamed;

public interface AdLoadResult<V> extends ObservableFuture<V> {
}
