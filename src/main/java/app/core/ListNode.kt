/*
 * Node of a circular doubly linked list; a plain ListNode serves as the list's head, and every
 * change to the list is made while holding the head's monitor.
 */
package app.core

open class ListNode {
    @Volatile
    var next: ListNode = this
        private set

    @Volatile
    private var prev: ListNode = this

    /**
     * An operation prepared against a node, handed along when a waiter is resumed.
     */
    abstract class Op

    /**
     * On the head this is the list's last node, or the head itself when the list is empty.
     */
    fun previousNode(): ListNode = prev

    /**
     * Appends node after this one if this is still the last node of queue; false means another
     * node came first and the caller should look again.
     */
    fun addNext(node: ListNode, queue: ListNode): Boolean = synchronized(queue) {
        if (next !== queue) return false
        node.prev = this
        node.next = queue
        next = node
        queue.prev = node
        true
    }

    /**
     * Unlinks this node; callers hold the head's monitor.
     */
    fun remove() {
        prev.next = next
        next.prev = prev
        next = this
        prev = this
    }
}
