/*
 * Parcelable.Creator that builds Parcelled objects from a Parcel and makes typed Parcelled arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source) {
        return new Parcelled(source);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Parcelled[size];
    }
}
