// Stand-in for protobuf-lite's unknown field set: wire tags and their varint values, in order.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FieldStore {
    public static final FieldStore DEFAULT = new FieldStore();

    public final List<Integer> tags = new ArrayList<>();
    public final List<Object> values = new ArrayList<>();

    public static FieldStore getDefaultInstance() {
        return DEFAULT;
    }

    public static FieldStore newInstance() {
        return new FieldStore();
    }

    public static FieldStore merge(FieldStore one, FieldStore two) {
        FieldStore merged = new FieldStore();
        merged.tags.addAll(one.tags);
        merged.tags.addAll(two.tags);
        merged.values.addAll(one.values);
        merged.values.addAll(two.values);
        return merged;
    }

    public void storeField(int tag, Object value) {
        tags.add(tag);
        values.add(value);
    }

    /**
     * This does nothing here, so even DEFAULT stays writable; in protobuf-lite it freezes the set,
     * and storeField then throws.
     */
    public void makeImmutable() {
    }

    /**
     * Each field takes the varint bytes of its tag and of its value.
     */
    public int getSerializedSize() {
        int size = 0;
        for (int i = 0; i < tags.size(); i++) {
            // Only Long varint values work here, while protobuf-lite also sizes and writes fixed,
            // length-delimited and group fields.
            size += varintSize(tags.get(i)) + varintSize((Long) values.get(i));
        }
        return size;
    }

    /**
     * Varint fields take the same bytes in the lite encoding.
     */
    public int getSerializedSizeLite() {
        return getSerializedSize();
    }

    /**
     * Writes each field's tag and value, in the order stored (a merge puts the newer fields last).
     */
    public void writeTo(OutputWriter writer) {
        for (int i = 0; i < tags.size(); i++) {
            writer.writeVarint(tags.get(i));
            writer.writeVarint((Long) values.get(i));
        }
    }

    /**
     * Varint fields take the same bytes in the lite encoding.
     */
    public void writeToLite(OutputWriter writer) {
        writeTo(writer);
    }

    public static int varintSize(long value) {
        int size = 1;
        while ((value >>>= 7) != 0) {
            size++;
        }
        return size;
    }
}
