// Stand-in for the ad SDK's ad attribution binder interface.
package unnamed;

import android.os.IInterface;

public interface AdAttribution extends IInterface {
}
