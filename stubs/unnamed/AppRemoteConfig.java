// Stand-in for the remote config service, which is not reached: each flag keeps its default.
package unnamed;

public final class AppRemoteConfig {
    private static final AppRemoteConfig instance = new AppRemoteConfig();

    public static AppRemoteConfig getInstance() {
        return instance;
    }

    public boolean isLuckyBonusFixed() {
        return false;
    }
}
