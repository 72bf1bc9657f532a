// Stand-in for Play services' creator of objects from a class of the remote package.
package com.google.android.gms.dynamic;

import android.os.IBinder;

public abstract class RemoteCreator {
    protected RemoteCreator(String className) {
    }

    protected abstract Object getRemoteCreator(IBinder binder);
}
