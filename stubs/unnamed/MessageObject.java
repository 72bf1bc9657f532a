// Stand-in for protobuf-lite's generated message base: the field store a message carries.
package unnamed;

public class MessageObject {
    public FieldStore fieldStore;
}
