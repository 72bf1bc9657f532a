// Stand-in for the ad SDK's open-measurement binder interface.
package unnamed;

import android.os.IInterface;

public interface OmidInterface extends IInterface {
}
