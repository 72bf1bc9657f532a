// Stand-in for the mobile-ads SDK's legacy app-event listener type.
package unnamed;

public interface AppEventDelegate {
}
