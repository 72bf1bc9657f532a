// Stand-in for protobuf's SmallSortedMap: only the mutability check that its entries run.
package unnamed;

public class SmallSortedMap {
    public boolean isImmutable;

    public static void checkMutable(SmallSortedMap map) {
        if (map.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }
}
