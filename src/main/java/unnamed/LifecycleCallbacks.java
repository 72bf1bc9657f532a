/*
 * Declares one method per lifecycle event, so an object can follow an owner's create, start,
 * resume, pause, stop and destroy.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

/**
 * The six owner callbacks an object receives through LifecycleObserverWrapper.
 */
public interface LifecycleCallbacks {
    void onCreate(LifecycleOwner owner);

    void onDestroy(LifecycleOwner owner);

    void onPause(LifecycleOwner owner);

    void onResume(LifecycleOwner owner);

    void onStart(LifecycleOwner owner);

    void onStop(LifecycleOwner owner);
}
