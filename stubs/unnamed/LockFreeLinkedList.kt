// Stand-in for kotlinx.coroutines' internal lock-free list: ring-linked nodes, the list head, its state marker, the list items and the debug switch.
package unnamed

open class LockFreeLinkedListNode {
    @JvmField var next: LockFreeLinkedListNode = this

    val nextNode: LockFreeLinkedListNode get() = next
}

open class LinkedListHead : LockFreeLinkedListNode()

open class LockFreeItem : LockFreeLinkedListNode()

interface LockFreeListMarker {
    fun isHead(): Boolean

    fun asHead(): LockFreeListHead?
}

object DebugSettings {
    val isAssertionsEnabled: Boolean = DebugSettings::class.java.desiredAssertionStatus()
}
