/*
 * Holds one key and value of a SmallSortedMap. Comparison goes by key so entries can be sorted,
 * while equals and hashCode follow the general Map.Entry rules. Every write goes through setValue,
 * which first asks the owner.
 */
package unnamed;

import java.util.Map;

/**
 * Entry of a SmallSortedMap that orders by key; its value can still change through setValue while
 * the owner allows it.
 */
public final class SortedMapEntry implements Map.Entry, Comparable {

    /**
     * The map that setValue asks before each write.
     */
    public final SmallSortedMap owner;
    public final Comparable key;
    public Object value;

    /**
     * Casts the source entry's key to Comparable, so a key that is not Comparable fails here with
     * ClassCastException.
     */
    public SortedMapEntry(SmallSortedMap owner, Map.Entry entry) {
        this(owner, (Comparable) entry.getKey(), entry.getValue());
    }

    public SortedMapEntry(SmallSortedMap owner, Comparable key, Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }

    /**
     * Null-aware equality: two nulls are equal, and null never equals a non-null value.
     */
    public static boolean objectsEqual(Object one, Object two) {
        if (one == null) {
            return two == null;
        }
        return one.equals(two);
    }

    /**
     * Orders by key only; obj must be a SortedMapEntry, and keys must be non-null and comparable
     * with each other.
     */
    public final int compareTo(Object obj) {
        SortedMapEntry other = (SortedMapEntry) obj;
        // The sign comes from the keys' own compareTo: key 2 against key 5 gives a negative
        // number, so this entry sorts first.
        return ((Comparable) getKey()).compareTo((Comparable) other.getKey());
    }

    public final boolean equals(Object obj) {
        boolean result;
        if (obj == this) {
            return true;
        }
        // Matches any Map.Entry with an equal key and value, so it can equal entries from other
        // map types.
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            result = objectsEqual(this.key, entry.getKey()) && objectsEqual(this.value, entry.getValue());
        } else {
            result = false;
        }
        return result;
    }

    public final Object getKey() {
        return this.key;
    }

    public final Object getValue() {
        return this.value;
    }

    /**
     * Key hash XOR value hash, with null counting as 0, as the Map.Entry contract requires; key
     * hash 6 and value hash 3 give 5.
     */
    public final int hashCode() {
        int i = 0;
        Object key = this.key;
        int hashCode = key == null ? 0 : key.hashCode();
        Object value = this.value;
        if (value != null) {
            i = value.hashCode();
        }
        return hashCode ^ i;
    }

    public final Object setValue(Object v) {
        // The owner's mutability check runs before the value is touched.
        SmallSortedMap.checkMutable(this.owner);
        // Returns the replaced value, as Map.Entry requires: writing 7 over 4 returns 4.
        Object oldValue = this.value;
        this.value = v;
        return oldValue;
    }

    public final String toString() {
        // String.valueOf prints a null key or value as null instead of failing.
        String keyText = String.valueOf(this.key);
        String valueText = String.valueOf(this.value);
        // Sized for key, "=" and value; "a" and "1" need 3 chars.
        StringBuilder sb = new StringBuilder(keyText.length() + 1 + valueText.length());
        sb.append(keyText).append("=").append(valueText);
        return sb.toString();
    }
}
