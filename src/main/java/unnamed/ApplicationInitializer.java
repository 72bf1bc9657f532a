package unnamed;

import android.app.Application;

/**
 * Initializes an Application instance.
 */
public interface ApplicationInitializer {

    void initialize(Application application);
}
