/*
 * Abstract list node contract for closing, and for reporting or resuming the close.
 */
package app.channel

import app.core.ListNode
import app.core.Symbol

internal abstract class ChannelNode() : ListNode() {
    abstract fun close()
    abstract fun getCloseCause(): Any?
    abstract fun tryResumeClose(op: ListNode.Op?): Symbol?
}
