// Stand-in for the mobile-ads SDK's per-app info, built from a package reader or from settings.
package unnamed;

import android.content.Context;

public final class AppInfo {
    public AppInfo(PackageInfoReader reader, CacheBuster cacheBuster, FrequencyCapper frequencyCapper, Object extras) {
    }

    public AppInfo(Context context, Object primaryConfig, Object secondaryConfig, Object extras) {
    }
}
