/*
 * Converts a binder into an OmidInterface. A null binder gives null, a local object that already
 * implements the interface is returned directly, and any other binder is wrapped in an OmidProxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class OmidStub extends BinderStub implements OmidInterface {
    public static OmidInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.omid.IOmid");
        if (queryLocalInterface instanceof OmidInterface) {
            return (OmidInterface) queryLocalInterface;
        }
        return new OmidProxy(iBinder);
    }

    protected OmidStub() {
        super(null);
    }
}
