// Stand-in for the mobile-ads SDK's adapter that carries a legacy app-event listener.
package unnamed;

public final class AppEventCallbackAdapter implements AppEventCallback {
    public AppEventDelegate delegate;

    public void setDelegate(AppEventDelegate delegate) {
        this.delegate = delegate;
    }
}
