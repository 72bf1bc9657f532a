/*
 * Immutable value with four fields, written as one safe-parcelable object. Each field goes under
 * its own id, 1 to 4, between beginObjectHeader and finishObjectHeader. CREATOR rebuilds instances
 * from a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends AbstractSafeParcelable {
    /**
     * The reader in ResultParcelCreator must use the same field ids as writeToParcel.
     */
    public static final Parcelable.Creator<ResultParcel> CREATOR = new ResultParcelCreator();
    public final String serverInstanceId;
    public final boolean gravity;
    public final int widthPixels;
    public final String adsRequestId;

    public ResultParcel(String serverInstanceId, boolean gravity, int widthPixels, String adsRequestId) {
        this.serverInstanceId = serverInstanceId;
        this.gravity = gravity;
        this.widthPixels = widthPixels;
        this.adsRequestId = adsRequestId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned header value must be passed to finishObjectHeader after the last field.
        int header = ParcelWriter.beginObjectHeader(parcel);
        ParcelWriter.writeString(parcel, 1, serverInstanceId, false);
        ParcelWriter.writeBoolean(parcel, 2, gravity);
        ParcelWriter.writeInt(parcel, 3, widthPixels);
        ParcelWriter.writeString(parcel, 4, adsRequestId, false);
        ParcelWriter.finishObjectHeader(parcel, header);
    }
}
