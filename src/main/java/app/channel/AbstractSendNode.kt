/*
 * Base for queued send list nodes; by default their result is the offer-success marker.
 */
package app.channel

import app.core.ListNode

internal abstract class AbstractSendNode<E> : ListNode(), Sendable<E> {
    override fun getResult(): Any = ChannelSymbols.OFFER_SUCCESS
    abstract fun completeClose(closed: Closed<*>)
}
