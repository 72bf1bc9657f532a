// Stand-in for the ad SDK's proxy of a remote open-measurement binder.
package unnamed;

import android.os.IBinder;

public final class OmidProxy extends BaseBinderProxy implements OmidInterface {
    public OmidProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.omid.IOmid");
    }
}
