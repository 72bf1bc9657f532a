// Stand-in for Play services' safe-parcel writer: an object is its length in bytes, then its fields, each its id then its value.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

public final class ParcelWriter {

    public static int beginObjectHeader(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value, boolean writeNull) {
        if (value != null || writeNull) {
            parcel.writeInt(id);
            parcel.writeString(value);
        }
    }

    public static void writeBundle(Parcel parcel, int id, Bundle value, boolean writeNull) {
        if (value != null || writeNull) {
            parcel.writeInt(id);
            parcel.writeBundle(value);
        }
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeInt(parcel, id, value ? 1 : 0);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Here the id fills its own int; Play services' SafeParcelWriter packs the field id and
        // the value size into one header int.
        parcel.writeInt(id);
        parcel.writeInt(value);
    }
}
