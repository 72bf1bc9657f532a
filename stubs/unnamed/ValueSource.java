// Stand-in for the mobile-ads SDK's source of one value.
package unnamed;

public interface ValueSource {
    Object getValue();
}
