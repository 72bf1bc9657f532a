// Stand-in for the mobile-ads SDK's tracking listener type.
package unnamed;

public interface AdTrackingListener {
}
