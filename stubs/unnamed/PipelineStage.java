// Stand-in for the ad SDK's pipeline stage: holds the future of the stage's result.
package unnamed;

import java.util.List;

public final class PipelineStage<O> {
    public final ObservableFuture<O> future;

    public PipelineStage(TaskPipeline pipeline, Object tag, String name, ObservableFuture<?> inputsDone,
            List<ObservableFuture<?>> inputs, ObservableFuture<O> future, Object next) {
        this.future = future;
    }
}
