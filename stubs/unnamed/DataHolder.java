// Stand-in for the mobile-ads SDK's holder of a settings model and a name.
package unnamed;

public final class DataHolder {
    public final SettingsModel settings;
    public final String name;

    public DataHolder(SettingsModel settings, String name) {
        this.settings = settings;
        this.name = name;
    }
}
