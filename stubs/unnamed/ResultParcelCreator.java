// Stand-in for the ad SDK's creator of ResultParcel: reads the fields ParcelWriter wrote, by id.
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcelCreator implements Parcelable.Creator<ResultParcel> {
    @Override
    public ResultParcel createFromParcel(Parcel in) {
        String serverInstanceId = null;
        boolean gravity = false;
        int widthPixels = 0;
        String adsRequestId = null;
        for (int end = in.readInt() + in.dataPosition(); in.dataPosition() < end; ) {
            switch (in.readInt()) {
                case 1:
                    serverInstanceId = in.readString();
                    break;
                case 2:
                    gravity = in.readInt() != 0;
                    break;
                case 3:
                    widthPixels = in.readInt();
                    break;
                case 4:
                    adsRequestId = in.readString();
            }
        }
        return new ResultParcel(serverInstanceId, gravity, widthPixels, adsRequestId);
    }

    @Override
    public ResultParcel[] newArray(int size) {
        return new ResultParcel[size];
    }
}
