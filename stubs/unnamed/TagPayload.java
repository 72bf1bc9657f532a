// Stand-in for the ad SDK's nested protobuf-nano message that ProtoMessage writes as tags.
package unnamed;

public final class TagPayload extends NanoMessage<TagPayload> {
    private static final TagPayload[] EMPTY = new TagPayload[0];

    public static TagPayload[] emptyArray() {
        return EMPTY;
    }
}
