// Stand-in for the mobile-ads SDK's client logger handed to the app-info cache.
package unnamed;

public final class ClientLogger {
}
