/*
 * Queue nodes of the sending side.
 */
package app.channel

import app.core.ListNode

internal object SendChannelCore {
    /**
     * An offered element waiting in the queue until a poll takes it.
     */
    class BufferedElement<E>(@JvmField val element: E) : ListNode()
}
