// Stand-in for the ad SDK's protobuf-nano message base: the unknown fields' raw bytes and the cached size.
package unnamed;

import com.google.android.gms.internal.ads.zzdvn;

public abstract class NanoMessage<M extends NanoMessage<M>> {
    public byte[] unknownFields;
    public int cachedSize;

    public void writeTo(CodedOutput output) throws zzdvn {
        if (unknownFields != null) {
            output.writeRawBytes(unknownFields);
        }
    }

    public int computeSerializedSize() {
        return unknownFields == null ? 0 : unknownFields.length;
    }

    public final int getSerializedSize() {
        cachedSize = computeSerializedSize();
        return cachedSize;
    }
}
