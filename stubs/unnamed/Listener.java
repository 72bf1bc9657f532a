// Stand-in for the ad SDK's internal marker type of the listeners its sets and lists hold.
package unnamed;

public interface Listener {
}
