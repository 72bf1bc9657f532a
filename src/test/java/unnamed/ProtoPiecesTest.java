package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractMap;
import java.util.Arrays;

import org.junit.Test;

public class ProtoPiecesTest {

    @Test
    public void fieldSchemaMergesStoresAndWritesVarintsUnderShiftedTags() {
        FieldSchema schema = new FieldSchema();
        FieldStore first = (FieldStore) schema.newFieldSet();
        schema.putVarint(first, 2, 150L);
        FieldStore second = (FieldStore) schema.newFieldSet();
        schema.putVarint(second, 3, 1L);

        assertSame(first, schema.mergeFields(first, FieldStore.getDefaultInstance()));
        FieldStore merged = (FieldStore) schema.mergeFields(first, second);
        assertEquals(Arrays.asList(16, 24), merged.tags);
        assertEquals(Arrays.asList(150L, 1L), merged.values);
    }

    @Test
    public void immutableEntryComparesEqualsHashesAndGuardsSetValue() {
        SmallSortedMap map = new SmallSortedMap();
        ImmutableEntry entry = new ImmutableEntry(map, "b", 3);
        assertTrue(entry.compareTo(new ImmutableEntry(map, "a", 9)) > 0);
        assertEquals(entry, new AbstractMap.SimpleEntry<>("b", 3));
        assertEquals("b".hashCode() ^ 3, entry.hashCode());

        assertEquals(3, entry.setValue(4));
        map.isImmutable = true;
        assertThrows(UnsupportedOperationException.class, () -> entry.setValue(5));
        assertEquals(4, entry.getValue());
    }
}
