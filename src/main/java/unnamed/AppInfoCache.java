/*
 * Maps an enrollment id, used as a package name, to an AppInfo. The first lookup for an id checks
 * that the package exists and builds its helpers. Later lookups return the stored object. A null
 * id or a missing package gives a freshly built default AppInfo.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches AppInfos.
 */
public final class AppInfoCache {
    /**
     * Plain HashMap with no locking, so concurrent callers must synchronise outside this class.
     */
    public final Map<String, AppInfo> cache = new HashMap<>();
    public final Context context;
    public final AdSdkSettings settings;

    public AppInfoCache(Context context, ClientLogger logger, AdSdkSettings settings) {
        this.context = context;
        this.settings = settings;
    }

    /**
     * Returns the cached AppInfo for a given enrollmentId.
     */
    public final AppInfo getAppInfo(String enrollmentId) {
        // A null id skips the cache and builds a new default object on every call.
        if (enrollmentId == null) {
            return getDefaultInfo();
        }
        if (cache.containsKey(enrollmentId)) {
            return cache.get(enrollmentId);
        }
        // Whatever loadAppInfo returns, including the default for a missing package, is cached, so
        // the package check runs once per id.
        AppInfo info = loadAppInfo(enrollmentId);
        cache.put(enrollmentId, info);
        return info;
    }

    public final AppInfo loadAppInfo(String enrollmentId) {
        PackageInfoReader infoReader = PackageInfoReader.forContext(context);
        try {
            // NameNotFoundException here means the package is not installed, and the default info
            // is returned instead.
            infoReader.requirePackage(enrollmentId);
        } catch (PackageManager.NameNotFoundException e) {
            return getDefaultInfo();
        }

        // The manager has to be initialised for this id before CacheBuster takes it, and that
        // buster is shared with the FrequencyCapper.
        PseudoAnonymousManager pseudoAnonymousManager = new PseudoAnonymousManager();
        pseudoAnonymousManager.init(context, enrollmentId, false);

        CacheBuster cacheBuster = new CacheBuster(settings.getPrimaryConfig(), pseudoAnonymousManager);
        FrequencyCapper frequencyCapper = new FrequencyCapper(Clocks.defaultClock(), cacheBuster);
        return new AppInfo(infoReader, cacheBuster, frequencyCapper, null);
    }

    public final AppInfo getDefaultInfo() {
        return new AppInfo(context, settings.getPrimaryConfig(), settings.getSecondaryConfig(), null);
    }
}
