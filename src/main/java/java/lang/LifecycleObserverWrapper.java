package java.lang;

import unnamed.LifecycleCallbacks;
import unnamed.Lifecycle;
import unnamed.LifecycleObserver;
import unnamed.LifecycleOwner;
import unnamed.OnLifecycleEvent;
import unnamed.Intrinsics;

/**
 * Relays each lifecycle event to the matching method of one LifecycleCallbacks object, passing the
 * same owner.
 */
public final class LifecycleObserverWrapper implements LifecycleObserver {

    /**
     * Set once in the constructor; every event goes to this one object.
     */
    public final LifecycleCallbacks observer;

    public LifecycleObserverWrapper(LifecycleCallbacks observer) {
        Intrinsics.b(observer, "observer");
        this.observer = observer;
    }

    /**
     * The annotation, not the method name, picks the event relayed; keep each annotation matched
     * to the callback its method calls.
     */
    @OnLifecycleEvent(Lifecycle.LifecycleEvent.ON_CREATE)
    public final void onCreate(LifecycleOwner owner) {
        Intrinsics.b(owner, "owner");
        observer.onCreate(owner);
    }

    @OnLifecycleEvent(Lifecycle.LifecycleEvent.ON_DESTROY)
    public final void onDestroy(LifecycleOwner owner) {
        Intrinsics.b(owner, "owner");
        observer.onDestroy(owner);
    }

    @OnLifecycleEvent(Lifecycle.LifecycleEvent.ON_PAUSE)
    public final void onPause(LifecycleOwner owner) {
        Intrinsics.b(owner, "owner");
        observer.onPause(owner);
    }

    @OnLifecycleEvent(Lifecycle.LifecycleEvent.ON_RESUME)
    public final void onResume(LifecycleOwner owner) {
        Intrinsics.b(owner, "owner");
        observer.onResume(owner);
    }

    @OnLifecycleEvent(Lifecycle.LifecycleEvent.ON_START)
    public final void onStart(LifecycleOwner owner) {
        Intrinsics.b(owner, "owner");
        observer.onStart(owner);
    }

    @OnLifecycleEvent(Lifecycle.LifecycleEvent.ON_STOP)
    public final void onStop(LifecycleOwner owner) {
        Intrinsics.b(owner, "owner");
        observer.onStop(owner);
    }
}
