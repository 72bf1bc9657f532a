// Stand-in for the mobile-ads SDK's module of tracking listeners.
package unnamed;

public final class TrackingModule {
}
