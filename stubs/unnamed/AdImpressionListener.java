// Stand-in for the mobile-ads SDK's ad-impression listener type.
package unnamed;

public interface AdImpressionListener {
}
