// Stand-in for the mobile-ads SDK's ad-lifecycle listener type.
package unnamed;

public interface AdLifecycleListener {
}
