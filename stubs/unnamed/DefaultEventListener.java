// Stand-in for the mobile-ads SDK's default ad-event listener: does nothing on an event.
package unnamed;

public final class DefaultEventListener implements AdEventListener {
    @Override
    public void onEvent() {
    }
}
