// Stand-in for protobuf-lite's message interface, as shaded in the ad SDK.
package unnamed;

public interface LiteMessage {
}
