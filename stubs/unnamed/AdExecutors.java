// Stand-in for the ad SDK's internal executors: DIRECT runs each task at once on the caller's thread.
package unnamed;

import java.util.concurrent.Executor;

public final class AdExecutors {
    public static final Executor DIRECT = Runnable::run;

    private AdExecutors() {
    }
}
