// Stand-in for the mobile-ads SDK's lifecycle listener: told of one lifecycle event.
package unnamed;

public interface Lifecycle {
    void dispatchEvent();
}
