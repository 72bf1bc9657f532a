// Stand-in for the mobile-ads SDK's settings model handed to a data holder.
package unnamed;

public final class SettingsModel {
}
