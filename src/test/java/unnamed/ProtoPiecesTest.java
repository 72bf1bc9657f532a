/*
 * Checks two internals of the lite message runtime. FieldSchema builds, merges, sizes and writes
 * varint fields, where each tag is the field number shifted left three bits, and its full and lite
 * write paths give the same bytes. SortedMapEntry orders by key, follows the Map.Entry equals and
 * hashCode rules, and refuses setValue once its map is immutable.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;

import org.junit.Test;

public class ProtoPiecesTest {

    @Test
    public void fieldSchemaMergesStoresAndWritesVarintsUnderShiftedTags() {
        FieldSchema schema = new FieldSchema();
        FieldStore first = (FieldStore) schema.newFieldSet();
        schema.putVarint(first, 2, 150L);
        FieldStore second = (FieldStore) schema.newFieldSet();
        schema.putVarint(second, 3, 1L);

        // Merging in the default instance returns the first store itself, not a new one.
        assertSame(first, schema.mergeFields(first, FieldStore.getDefaultInstance()));
        FieldStore merged = (FieldStore) schema.mergeFields(first, second);
        byte[] bytes = new byte[schema.getSerializedSize(merged)];
        schema.writeTo(merged, new OutputWriter(bytes));
        // Field 2: varint 150; field 3: varint 1.
        assertArrayEquals(new byte[] {16, (byte) 0x96, 1, 24, 1}, bytes);
        byte[] lite = new byte[schema.getSerializedSizeLite(merged)];
        schema.writeToLite(merged, new OutputWriter(lite));
        // The lite size and write path must produce byte-for-byte the same output.
        assertArrayEquals(bytes, lite);
    }

    @Test
    public void sortedMapEntryComparesEqualsHashesAndGuardsSetValue() {
        SmallSortedMap map = new SmallSortedMap();
        SortedMapEntry entry = new SortedMapEntry(map, "b", 3);
        // Comparison uses only the keys, "b" after "a"; the values play no part.
        assertTrue(entry.compareTo(new SortedMapEntry(map, "a", 9)) > 0);
        assertEquals(entry, new AbstractMap.SimpleEntry<>("b", 3));
        // Follows the Map.Entry rule of key hash XOR value hash; Integer 3 hashes to 3.
        assertEquals("b".hashCode() ^ 3, entry.hashCode());

        assertEquals(3, entry.setValue(4));
        map.isImmutable = true;
        // Once the owning map is immutable, setValue throws and the value stays at 4.
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue(5));
        assertEquals(4, entry.getValue());
    }
}
