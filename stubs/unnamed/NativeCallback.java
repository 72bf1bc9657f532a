// Stand-in for the ad SDK's callback of a native ad render: the mapper on success, the message on failure.
package unnamed;

import android.os.IInterface;

public interface NativeCallback extends IInterface {
    void onSuccess(UnifiedNativeAdMapper mapper);

    void onFailure(String message);
}
