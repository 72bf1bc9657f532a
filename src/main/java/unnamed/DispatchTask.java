/*
 * Runs a task and then reports it finished to its owner's tracker. If execute throws, no finish is
 * reported.
 */
package unnamed;

public final class DispatchTask implements Runnable {

  public final TaskDispatcher owner;
  public final DispatchableTask task;

  public DispatchTask(TaskDispatcher owner, DispatchableTask task) {
    this.owner = owner;
    this.task = task;
  }

  @Override
  public final void run() {
    task.execute();
    TaskDispatcher.getTracker(owner).onTaskFinished(task);
  }
}
