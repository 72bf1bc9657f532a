// Stand-in for the mobile-ads SDK's session factory handed to a session holder.
package unnamed;

public interface SessionFactory {
}
