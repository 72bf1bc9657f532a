// Stand-in for the ad SDK's ad unit: the future of its load.
package unnamed;

public interface AdUnit {
    ObservableFuture<?> getLoadFuture();
}
