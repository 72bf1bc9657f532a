// Stand-in for the mobile-ads SDK's request configuration kept by the listener registry.
package unnamed;

public final class AdRequestConfig {
}
