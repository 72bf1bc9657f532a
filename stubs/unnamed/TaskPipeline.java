// Stand-in for the ad SDK's task pipeline: the executor its stages run on.
package unnamed;

import java.util.concurrent.Executor;

public final class TaskPipeline {
    private final Executor executor;

    public TaskPipeline(Executor executor) {
        this.executor = executor;
    }

    public static Executor getExecutor(TaskPipeline pipeline) {
        return pipeline.executor;
    }
}
