// Stand-in for the ad SDK's switch table of protobuf-lite dynamic methods: method number 1 to 7 to its case.
package unnamed;

public final class DynamicMethodTable {
    public static final int[] switchMap = {1, 2, 3, 4, 5, 6, 7};
}
