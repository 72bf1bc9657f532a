// Stand-in for the mobile-ads SDK's ad-event listener: told of one event.
package unnamed;

public interface AdEventListener {
    void onEvent();
}
