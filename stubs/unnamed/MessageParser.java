// Stand-in for protobuf-lite's message parser, as shaded in the ad SDK.
package unnamed;

public interface MessageParser<T> {
    T parseFrom(byte[] data);
}
