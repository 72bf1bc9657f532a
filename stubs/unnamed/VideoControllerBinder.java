// Stand-in for the ad SDK's video controller binder interface.
package unnamed;

import android.os.IInterface;

public interface VideoControllerBinder extends IInterface {
}
