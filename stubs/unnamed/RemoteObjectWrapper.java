// Stand-in for Play services' object wrapper binder interface and its stub.
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface RemoteObjectWrapper extends IInterface {

    abstract class Stub extends BinderStub implements RemoteObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /** Null for a null binder, the local object in this process, else a wrapper of the binder. */
        public static RemoteObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return local instanceof RemoteObjectWrapper ? (RemoteObjectWrapper) local : () -> binder;
        }

        @Override
        public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
            return false;
        }
    }
}
