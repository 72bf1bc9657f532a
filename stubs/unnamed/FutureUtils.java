// Stand-in for the ad SDK's future helpers: combines futures that must all succeed.
package unnamed;

import java.util.List;

public final class FutureUtils {

    public static FuturesCombiner whenAllSucceed(List<ObservableFuture<?>> inputs) {
        return new FuturesCombiner(inputs);
    }
}
