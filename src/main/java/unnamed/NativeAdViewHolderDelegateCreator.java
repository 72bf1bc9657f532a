/*
 * Looks up the ads native view-holder delegate creator class by name through RemoteCreator.
 * getRemoteCreator turns the returned binder into the API type.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.RemoteCreator;

public final class NativeAdViewHolderDelegateCreator extends RemoteCreator {

    public NativeAdViewHolderDelegateCreator() {
        super("com.google.android.gms.ads.NativeAdViewHolderDelegateCreatorImpl");
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        // A null binder yields null, not a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewHolderDelegateCreator");
        // In-process binders return their local interface directly. Binders from other processes
        // are wrapped in a proxy.
        if (queryLocalInterface instanceof NativeAdViewHolderDelegateCreatorApi) {
            return (NativeAdViewHolderDelegateCreatorApi) queryLocalInterface;
        }
        return new NativeAdViewHolderDelegateCreatorProxy(iBinder);
    }
}
