// Stand-in for the ad SDK's proxy of a remote native ad view holder delegate creator.
package unnamed;

import android.os.IBinder;

public final class NativeAdViewHolderDelegateCreatorProxy extends BaseBinderProxy implements NativeAdViewHolderDelegateCreatorApi {
    public NativeAdViewHolderDelegateCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
    }
}
