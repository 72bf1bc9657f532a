// Stand-in for the ad SDK's marker that a task builder is made by its pipeline.
package unnamed;

public final class PipelineAccess {
}
