/*
 * Close marker placed at the end of a channel's queue; it takes no element and is itself the
 * result of an offer or poll on the closed channel.
 */
package app.channel

import app.core.ListNode
import app.core.Symbol

internal class Closed<E>(@JvmField val closeCause: Throwable?) : ListNode(), Sendable<E> {
    override fun tryResume(element: E, handler: ListNode.Op?): Symbol? = null

    override fun completeResume(element: E) {}

    override fun getResult(): Any = this
}
