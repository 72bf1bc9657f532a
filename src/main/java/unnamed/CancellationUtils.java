/*
 * Ties a DisposableHandle to a coroutine continuation: a DisposeOnCancelHandler wrapping the
 * handle is registered through invokeOnCancellation and runs if the continuation is cancelled.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.DisposableHandle;

public final class CancellationUtils {
    public static final void disposeOnCancellation(CancellableContinuation<?> receiver, DisposableHandle handle) {
        Intrinsics.checkParameterIsNotNull(receiver, "$this$disposeOnCancellation");
        Intrinsics.checkParameterIsNotNull(handle, "handle");
        receiver.invokeOnCancellation(new DisposeOnCancelHandler(handle));
    }
}
