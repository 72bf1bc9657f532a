/*
 * Round-trips ResultParcel and KeyedBundle through a Parcel: each is written with writeToParcel,
 * the parcel is rewound, and the object is rebuilt by its CREATOR, which must restore every field
 * by its id.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdParcelsTest {
    private final Parcel parcel = Parcel.obtain();

    @Test
    public void resultParcelReadsItsFieldsBackById() {
        // The fields are passed in order: server instance id, gravity flag, width in pixels and
        // ads request id; the null id must come back as null.
        new ResultParcel("server-1", true, 320, null).writeToParcel(parcel, 0);
        // An int after the object shows where reading of the object stops.
        parcel.writeInt(99);
        parcel.setDataPosition(0);
        ResultParcel read = ResultParcel.CREATOR.createFromParcel(parcel);
        assertEquals("server-1", read.serverInstanceId);
        assertTrue(read.gravity);
        assertEquals(320, read.widthPixels);
        assertNull(read.adsRequestId);
        // The object's header ends the read where the object ends.
        assertEquals(99, parcel.readInt());
    }

    @Test
    public void keyedBundleReadsItsFieldsBackById() {
        Bundle extras = new Bundle();
        extras.putString("k42", "v");
        // A bundle value must survive the round trip under its own key.
        new KeyedBundle("key", extras).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        KeyedBundle read = KeyedBundle.CREATOR.createFromParcel(parcel);
        assertEquals("key", read.key);
        assertEquals("v", read.extras.getString("k42"));
    }
}
