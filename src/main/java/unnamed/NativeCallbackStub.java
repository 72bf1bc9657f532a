/*
 * Binder receiver for a native-ad callback. Transaction code 1 reads a binder and reports success
 * with the mapper it converts to, and code 2 reads a string and reports failure. Any other code
 * returns false without touching the reply.
 */
package unnamed;

import android.os.Parcel;

public abstract class NativeCallbackStub extends BinderStub implements NativeCallback {
    public NativeCallbackStub() {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            onFailure(data.readString());
        } else {
            onSuccess(UnifiedNativeAdMapperStub.asInterface(data.readStrongBinder()));
        }
        reply.writeNoException();
        return true;
    }
}
