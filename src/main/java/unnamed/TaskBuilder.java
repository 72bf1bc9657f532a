/*
 * Builds the next pipeline stage to run once all input futures have succeeded. build combines the
 * inputs with whenAllSucceed and gets a completion future by running a no-op on the direct
 * executor. The callable is scheduled on the pipeline's executor, and both futures are wrapped in
 * a PipelineStage carrying tag.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Callable;

public final class TaskBuilder {
    public final TaskPipeline pipeline;
    public final Object tag;
    public final List<ObservableFuture<?>> inputs;

    public TaskBuilder(TaskPipeline pipeline, Object tag, List inputs) {
        this.pipeline = pipeline;
        this.tag = tag;
        this.inputs = inputs;
    }

    /**
     * The access argument is ignored; this overload only delegates to the three-argument
     * constructor.
     */
    public TaskBuilder(TaskPipeline pipeline, Object tag, List inputs, PipelineAccess access) {
        this(pipeline, tag, inputs);
    }

    public final <O> PipelineStage<O> build(Callable<O> callable) {
        FuturesCombiner combiner = FutureUtils.whenAllSucceed(this.inputs);
        ObservableFuture future = combiner.run(NoOpTask.INSTANCE, AdExecutors.DIRECT);
        return new PipelineStage<>(pipeline, this.tag, null, future, this.inputs,
                combiner.call(callable, TaskPipeline.getExecutor(pipeline)), null);
    }
}
