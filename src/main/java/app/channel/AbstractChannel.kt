/*
 * Base of the channels: a queue of waiting receivers, buffered elements and, once closed, a close
 * marker at its end. offer, poll, close and iteration run on the overridable offerInternal and
 * pollInternal; every change to the queue holds the queue head's monitor.
 */
package app.channel

import app.core.ListNode

internal abstract class AbstractChannel<E>(
    protected val onUndeliveredElement: ((E) -> Unit)?
) : Offerable<E>, ChannelIterable<E> {
    protected val queue = ListNode()

    protected abstract fun isBufferEmpty(): Boolean

    protected abstract fun isBufferFull(): Boolean

    protected open fun describeBuffer(): String = ""

    /**
     * The close marker when the channel is closed, else null.
     */
    protected fun closedForSend(): Closed<*>? = queue.previousNode() as? Closed<*>

    /**
     * Removes and returns the first waiting receiver; a close marker at the front is returned but
     * stays in place. Null when the front holds anything else or the queue is empty.
     */
    @Suppress("UNCHECKED_CAST")
    protected fun takeFirstSend(): Sendable<E>? = synchronized(queue) {
        val first = queue.next as? Sendable<*> ?: return null
        if (first !is Closed<*>) (first as ListNode).remove()
        first as Sendable<E>
    }

    /**
     * Hands the element to a waiting receiver: OFFER_SUCCESS, OFFER_FAILED when none takes it,
     * or the close marker.
     */
    protected open fun offerInternal(element: E): Any? {
        while (true) {
            val receive = takeFirstSend() ?: return ChannelSymbols.OFFER_FAILED
            if (receive is Closed<*>) return receive
            if (receive.tryResume(element, null) != null) {
                receive.completeResume(element)
                return receive.getResult()
            }
        }
    }

    /**
     * Takes the first queued element: the element, the close marker or POLL_FAILED.
     */
    protected open fun pollInternal(): Any? = synchronized(queue) {
        when (val first = queue.next) {
            is SendChannelCore.BufferedElement<*> -> {
                first.remove()
                first.element
            }
            is Closed<*> -> first
            else -> ChannelSymbols.POLL_FAILED
        }
    }

    /**
     * Queues a waiting receiver unless elements or the close marker are queued or the buffer
     * holds one.
     */
    protected open fun enqueue(send: AbstractSendNode<in E>): Boolean {
        while (true) {
            val prev = queue.previousNode()
            if (prev is SendChannelCore.BufferedElement<*> || prev is Closed<*> || !isBufferEmpty()) return false
            if (prev.addNext(send, queue)) return true
        }
    }

    override fun offer(element: E): Boolean = offerInternal(element) === ChannelSymbols.OFFER_SUCCESS

    /**
     * Null when nothing is there or the channel was closed without a cause; a close cause is thrown.
     */
    @Suppress("UNCHECKED_CAST")
    fun poll(): E? {
        val result = pollInternal()
        if (result === ChannelSymbols.POLL_FAILED) return null
        if (result is Closed<*>) {
            result.closeCause?.let { throw it }
            return null
        }
        return result as E
    }

    /**
     * Appends the close marker once; elements queued before it can still be polled, while waiting
     * receivers are removed and told of the close.
     */
    fun close(cause: Throwable? = null): Boolean {
        val closed = Closed<E>(cause)
        val waiters = ArrayList<AbstractSendNode<*>>()
        synchronized(queue) {
            val prev = queue.previousNode()
            if (prev is Closed<*>) return false
            prev.addNext(closed, queue)
            var node = queue.next
            while (node !== closed) {
                val following = node.next
                if (node is AbstractSendNode<*>) {
                    node.remove()
                    waiters.add(node)
                }
                node = following
            }
        }
        waiters.forEach { it.completeClose(closed) }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun iterator(): ChannelIterator<E> = object : ChannelIterator<E> {
        private var nextResult: Any? = ChannelSymbols.POLL_FAILED

        override fun hasNext(): Boolean {
            if (nextResult === ChannelSymbols.POLL_FAILED) nextResult = pollInternal()
            return nextResult !== ChannelSymbols.POLL_FAILED && nextResult !is Closed<*>
        }

        override fun next(): E {
            if (!hasNext()) throw NoSuchElementException()
            val result = nextResult
            nextResult = ChannelSymbols.POLL_FAILED
            return result as E
        }
    }

    override fun toString(): String = "${javaClass.simpleName}${describeBuffer()}"
}
