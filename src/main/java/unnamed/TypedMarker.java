/*
 * Generic marker interface with no members, used only to tag types.
 */
package unnamed;

public interface TypedMarker<T> {
}
