// Stand-in for the ad SDK's native ad image binder interface.
package unnamed;

import android.os.IInterface;

public interface NativeAdImage extends IInterface {
}
