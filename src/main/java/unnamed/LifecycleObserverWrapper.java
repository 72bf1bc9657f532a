/*
 * Adapts a LifecycleCallbacks to the annotation-based LifecycleObserver API. Each of the six
 * @OnLifecycleEvent methods checks that its owner is non-null and forwards to the callback of the
 * same name. The wrapper keeps no state beyond the wrapped observer, so one instance can be added
 * to a Lifecycle with addObserver and receives each event in the order the Lifecycle dispatches
 * it.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import kotlin.jvm.internal.Intrinsics;

public final class LifecycleObserverWrapper implements LifecycleObserver {

    public final LifecycleCallbacks observer;

    public LifecycleObserverWrapper(LifecycleCallbacks observer) {
        // checkParameterIsNotNull throws on null, so a missing observer fails here at construction
        // rather than at the first event.
        Intrinsics.checkParameterIsNotNull(observer, "observer");
        this.observer = observer;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        // The owner is forwarded so the callback can tell which owner emitted the event if one
        // wrapper is registered with several.
        observer.onCreate(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        observer.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        observer.onPause(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        observer.onResume(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        observer.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        observer.onStop(owner);
    }
}
