/*
 * Client-side binder proxy for a string-provider interface, built on BaseBinderProxy with that
 * interface's descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class StringProxy extends BaseBinderProxy implements StringProvider {
    public StringProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.measurement.api.internal.IStringProvider");
    }
}
