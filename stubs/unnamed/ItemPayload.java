// Stand-in for the ad SDK's nested protobuf-nano message that ProtoMessage writes.
package unnamed;

public final class ItemPayload extends NanoMessage<ItemPayload> {
}
