/*
 * Fixed list of Items that compares by content, caches its hash, and finds items by identity.
 * EMPTY has no items.
 */
package unnamed;

import java.util.Arrays;

public final class SlotArray {
    public static final SlotArray EMPTY = new SlotArray();

    public final Item[] items;
    public final int size;

    /**
     * Zero means the hash has not been computed yet. A content hash that really is 0 is computed
     * again on every call.
     */
    public int hashCodeCache;

    public SlotArray(Item... items) {
        // The array is stored without copying. Changing it after hashCode has run leaves a stale
        // cached hash.
        this.items = items;
        size = items.length;
    }

    public Item getItem(int index){
        return items[index];
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SlotArray that = (SlotArray) other;
        // Elements are compared with equals, unlike indexOf.
        return size == that.size && Arrays.equals(items, that.items);
    }

    @Override
    public int hashCode() {
        if (hashCodeCache == 0) {
            hashCodeCache = Arrays.hashCode(items);
        }
        return hashCodeCache;
    }

    public int indexOf(Item item) {
        for (int i = 0; i < size; i++) {
            // Matches by reference. An equal but separate Item gives -1.
            if (items[i] == item) {
                return i;
            }
        }
        return -1;
    }
}
