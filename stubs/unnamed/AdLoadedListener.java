// Stand-in for the mobile-ads SDK's ad-loaded listener type.
package unnamed;

public interface AdLoadedListener {
}
