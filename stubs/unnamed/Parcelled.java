// Stand-in for the ad SDK's object made from a Parcel by ParcelableCreator.
package unnamed;

import android.os.Parcel;

public final class Parcelled {
    public Parcelled(Parcel source) {
    }
}
