// Stand-in for the item type that SlotArray holds: compared by identity.
package unnamed;

public class Item {
}
