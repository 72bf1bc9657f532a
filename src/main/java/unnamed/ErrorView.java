/*
 * The default reporter ignores the code and toasts through the application context, so it works
 * without an activity.
 */
package unnamed;

import x.free.call.R;

/**
 * A screen that reports failed requests: by default a toast with the server's message, else the
 * generic error.
 */
public interface ErrorView {

    default void showError(int code, String message) {
        DeviceUtils.showToast(App.instance, message != null ? message : StringResources.getString(R.string.error_unknown));
    }
}
