/*
 * Declares the paired show and hide callbacks; each implementer decides what its loading state
 * looks like.
 */
package x.free.call.ui.dialing;

/**
 * Shows and hides a screen's loading state while a server request runs.
 */
public interface LoadingListener {
    void showLoading();

    void hideLoading();
}
