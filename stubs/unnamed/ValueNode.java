// Stand-in for the private value holder of Guava's ToStringHelper: one value and the next node.
package unnamed;

/**
 * Holds no name, unlike Guava's ValueHolder, which keeps a name beside each value.
 */
public final class ValueNode {
    public Object value;
    public ValueNode next;

    public ValueNode(Object value) {
        this.value = value;
    }
}
