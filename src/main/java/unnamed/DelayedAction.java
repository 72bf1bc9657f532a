/*
 * Defers an ad request: execute posts a task to MainThread.handler that calls runner.run with the
 * stored request and callback after AdTimeouts.delayMillis. The delay is read at the moment
 * execute is called.
 */
package unnamed;

public final class DelayedAction implements PendingAction {
    public final AdRequestRunner runner;
    public final AdRequestInfo request;
    public final AdRequestCallback callback;

    public DelayedAction(AdRequestRunner runner, AdRequestInfo request, AdRequestCallback callback) {
        this.runner = runner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void execute() {
        MainThread.handler.postDelayed(() -> runner.run(request, callback), AdTimeouts.delayMillis);
    }
}
