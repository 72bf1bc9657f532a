// Stand-in for the mobile-ads SDK's ad-overlay listener type.
package unnamed;

public interface AdOverlayListener {
}
