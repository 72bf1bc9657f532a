/*
 * A single eager instance holds the shared consent state. init must run before context is read. It
 * keeps the application context, so the singleton holds no activity.
 */
package unnamed;

import android.content.Context;

import com.google.ads.consent.ConsentFormListener;

/**
 * The app's hold on the ads consent SDK: the context it asks in and who hears the form's result.
 */
public final class ConsentManager {

    private static final ConsentManager instance = new ConsentManager();

    public Context context;

    public ConsentFormListener formListener;

    public static ConsentManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setFormListener(ConsentFormListener listener) {
        // A later call replaces the earlier listener; only one hears the form's result.
        formListener = listener;
    }
}
