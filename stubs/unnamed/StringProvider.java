// Stand-in for Play services' string provider binder interface.
package unnamed;

import android.os.IInterface;

public interface StringProvider extends IInterface {
}
