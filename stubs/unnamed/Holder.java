// Stand-in for the mobile-ads SDK's holder type.
package unnamed;

public interface Holder {
}
