/*
 * Holds one activity-created event, the activity and its saved-state Bundle, so it can later be
 * replayed on any Application.ActivityLifecycleCallbacks through invoke.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ActivityCreatedCallback implements Callbacks {
    public final Activity activity;
    public final Bundle savedState;

    public ActivityCreatedCallback(ActivityLifecycleDispatcher dispatcher, Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
    }

    /**
     * Passes the captured pair to whichever callbacks object the caller supplies.
     */
    @Override
    public final void invoke(Application.ActivityLifecycleCallbacks callbacks) {
        callbacks.onActivityCreated(activity, savedState);
    }
 }
