// Stand-in for the mobile-ads SDK's ad-clicked listener type.
package unnamed;

public interface AdClickListener {
}
