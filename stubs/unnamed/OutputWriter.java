// Stand-in for protobuf's writer that field stores write to: writes varints into a fixed array.
package unnamed;

public final class OutputWriter {
    private final byte[] buffer;
    public int position;

    public OutputWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    /**
     * Writing past the array's end throws ArrayIndexOutOfBoundsException here, where protobuf
     * throws OutOfSpaceException.
     */
    public void writeVarint(long value) {
        while ((value & ~0x7FL) != 0) {
            buffer[position++] = (byte) (value & 0x7F | 0x80);
            value >>>= 7;
        }
        buffer[position++] = (byte) value;
    }
}
