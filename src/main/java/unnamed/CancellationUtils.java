package unnamed;

public final class CancellationUtils {
    /**
     * Registers a handler that disposes the given handle if the task is cancelled.
     */
    public static final void disposeOnCancellation(CancellableTask<?> receiver, Disposable handle) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$disposeOnCancellation");
        Intrinsics.checkParameterIsNotNull(handle, "handle");
        receiver.invokeOnCancellation(new DisposeOnCancelHandler(handle));
    }
}
