// Stand-in for the mobile-ads SDK's ad-failed listener type.
package unnamed;

public interface AdFailedListener {
}
