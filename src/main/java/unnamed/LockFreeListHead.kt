package unnamed

/**
 * Head of a circular linked list of nodes.
 */
class LockFreeListHead : LinkedListHead(), LockFreeListMarker {
    override fun isHead(): Boolean = true
    override fun asHead() = this

    /**
     * Walks the ring by next and nextNode until it returns to this head, listing only LockFreeItem
     * nodes.
     */
    fun describe(state: String): String = buildString {
        append("List{").append(state).append("}[")
        var node = next
        var first = true
        while (node != this@LockFreeListHead) {
            if (node is LockFreeItem) {
                if (first) first = false else append(", ")
                append(node)
            }
            node = node.nextNode
        }
        append("]")
    }

    /**
     * The full listing appears only when assertions are enabled.
     */
    override fun toString(): String = if (DebugSettings.isAssertionsEnabled) describe("Active") else super.toString()
}
