// Stand-in for the ad SDK's protobuf-nano output: writes tagged varints and messages into a fixed array.
package unnamed;

import com.google.android.gms.internal.ads.zzdvn;

public final class CodedOutput {
    private final byte[] buffer;
    public int position;

    public CodedOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeInt32(int field, int value) throws zzdvn {
        writeVarint(field << 3);
        writeVarint(value);
    }

    public void writeMessage(int field, NanoMessage<?> message) throws zzdvn {
        writeVarint(field << 3 | 2);
        // Recomputes the size here, whereas protobuf-nano writes the size cached by an earlier
        // size pass; the bytes match only while the message is unchanged between passes.
        writeVarint(message.getSerializedSize());
        message.writeTo(this);
    }

    public void writeRawBytes(byte[] bytes) throws zzdvn {
        for (byte b : bytes) {
            writeByte(b);
        }
    }

    private void writeVarint(long value) throws zzdvn {
        while ((value & ~0x7FL) != 0) {
            writeByte((int) value & 0x7F | 0x80);
            value >>>= 7;
        }
        writeByte((int) value);
    }

    private void writeByte(int b) throws zzdvn {
        if (position == buffer.length) {
            throw new zzdvn();
        }
        buffer[position++] = (byte) b;
    }

    public static int computeInt32Size(int field, int value) {
        return varintSize(field << 3) + varintSize(value);
    }

    public static int computeMessageSize(int field, NanoMessage<?> message) {
        int size = message.getSerializedSize();
        return varintSize(field << 3) + varintSize(size) + size;
    }

    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}
