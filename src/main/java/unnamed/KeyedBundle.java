/*
 * Parcelable pair of a string key and a Bundle. writeToParcel puts the two into one
 * length-prefixed object header, and CREATOR reads them back.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bundle paired with a String key.
 */
public final class KeyedBundle extends AbstractSafeParcelable {

    /**
     * Reading must use the same field ids as writeToParcel: 1 for the key and 2 for the bundle.
     */
    public static final Parcelable.Creator<KeyedBundle> CREATOR = new KeyedBundleCreator();
    
    public final String key;

    public final Bundle extras;

    public KeyedBundle(String key, Bundle extras) {
        this.key = key;
        this.extras = extras;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header start has to be kept and passed to finishObjectHeader, which completes the
        // header once both fields have been written.
        int headerStart = ParcelWriter.beginObjectHeader(dest);
        ParcelWriter.writeString(dest, 1, this.key, false);
        ParcelWriter.writeBundle(dest, 2, this.extras, false);
        ParcelWriter.finishObjectHeader(dest, headerStart);
    }
}
