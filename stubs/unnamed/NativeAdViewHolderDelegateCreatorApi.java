// Stand-in for the ad SDK's native ad view holder delegate creator binder interface.
package unnamed;

import android.os.IInterface;

public interface NativeAdViewHolderDelegateCreatorApi extends IInterface {
}
