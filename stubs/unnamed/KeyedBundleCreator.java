// Stand-in for the ad SDK's creator of KeyedBundle: reads the fields ParcelWriter wrote, by id.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class KeyedBundleCreator implements Parcelable.Creator<KeyedBundle> {
    @Override
    public KeyedBundle createFromParcel(Parcel in) {
        String key = null;
        Bundle extras = null;
        for (int end = in.readInt() + in.dataPosition(); in.dataPosition() < end; ) {
            if (in.readInt() == 1) {
                key = in.readString();
            } else {
                // Any id but 1 is read as a bundle here; a Play services safe-parcel reader skips
                // unknown ids.
                extras = in.readBundle(KeyedBundle.class.getClassLoader());
            }
        }
        return new KeyedBundle(key, extras);
    }

    @Override
    public KeyedBundle[] newArray(int size) {
        return new KeyedBundle[size];
    }
}
