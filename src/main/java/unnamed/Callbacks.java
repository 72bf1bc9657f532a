/*
 * A functional interface, so each event can be passed as a lambda that calls the matching method
 * on the callbacks it is given.
 */
package unnamed;

import android.app.Application;

/**
 * One activity lifecycle event, handed to each registered callbacks object in turn.
 */
public interface Callbacks {
    void invoke(Application.ActivityLifecycleCallbacks callbacks);
}
