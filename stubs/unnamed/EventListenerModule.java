// Stand-in for the mobile-ads SDK's module of ad-event listeners.
package unnamed;

public final class EventListenerModule {
}
