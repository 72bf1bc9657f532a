// Stand-in for the mobile-ads SDK's cache buster, made from a config and the pseudonymous id manager.
package unnamed;

public final class CacheBuster {
    public CacheBuster(Object config, PseudoAnonymousManager manager) {
    }
}
