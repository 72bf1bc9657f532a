// Stand-in for the mobile-ads SDK's package-manager wrapper: looks packages up through a context.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageInfoReader {
    public final Context context;

    public PackageInfoReader(Context context) {
        this.context = context;
    }

    public static PackageInfoReader forContext(Context context) {
        return new PackageInfoReader(context);
    }

    public void requirePackage(String packageName) throws PackageManager.NameNotFoundException {
        context.getPackageManager().getPackageInfo(packageName, 0);
    }
}
