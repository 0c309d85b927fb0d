/*
 * Keeps at most one buffered element, so each offer either goes straight to a waiting receiver or
 * overwrites the buffered one. A private lock guards value and the receiver queue, which enqueue
 * also takes, and a poll empties the slot back to EMPTY.
 */
package app.channel

import cloud.message.callUndelivered
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal open class ConflatedChannel<E>(
  onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(
  onUndeliveredElement
) {
  private val lock = ReentrantLock(); protected var value: Any? = ChannelSymbols.EMPTY

  override fun describeBuffer(): String {
    return "(value=$value)"
  }

  override fun offerInternal(element: E): Any? {
    var receive: Sendable<E>? = null
    lock.withLock {
      closedForSend()?.let { return it }
      // While nothing is buffered, hand the element straight to a waiting receiver
      if (value === ChannelSymbols.EMPTY) {
        while (true) {
          receive = takeFirstSend() ?: break
          if (receive is Closed<*>) {
            return receive!!
          }
          // A null result means this waiter did not take the element, so the loop tries the next
          // one.
          if (receive!!.tryResume(element, null) != null) {
            return@withLock
          }
        }
      }
      // Replace the buffered element, reporting the dropped one as undelivered
      @Suppress("UNCHECKED_CAST")
      val undelivered = if (value !== ChannelSymbols.EMPTY) onUndeliveredElement?.callUndelivered(value as E, null) else null
      // The new element is stored before any callback failure is thrown, so holding A and offering
      // B leaves B buffered even if the callback for A throws.
      value = element
      if (undelivered != null) throw undelivered
      return ChannelSymbols.OFFER_SUCCESS
    }
    // Only reached when a waiter accepted; completion and its result run after the lock is
    // released.
    receive!!.completeResume(element)
    return receive!!.getResult()
  }

  override fun enqueue(send: AbstractSendNode<in E>): Boolean {
    return lock.withLock {
      super.enqueue(send)
    }
  }

  final override fun isBufferEmpty(): Boolean {
    return value === ChannelSymbols.EMPTY
  }

  final override fun isBufferFull(): Boolean {
    return false
  }

  override fun pollInternal(): Any? { // result is the element, the close marker or POLL_FAILED
    var el: Any? = null
    lock.withLock {
      if (value === ChannelSymbols.EMPTY) return closedForSend() ?: ChannelSymbols.POLL_FAILED
      el = value
      value = ChannelSymbols.EMPTY
    }
    return el
  }

}
