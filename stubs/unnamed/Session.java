// Stand-in for the mobile-ads SDK's session kept by a session holder.
package unnamed;

public final class Session {
}
