// Stand-in for the mobile-ads SDK's app-event listener type.
package unnamed;

public interface AppEventCallback {
}
