/*
 * Unit tests of the channel classes, driven through offer, poll, close, iterator and the protected
 * enqueue. Waiter plays a parked receiver: tryResume decides whether it takes an element, and
 * completeResume or completeClose record what reached it. Sync and Conflated subclass the channels
 * just to expose enqueue, so tests can park waiters before offering.
 */
package app.channel

import app.core.ListNode
import app.core.Symbol
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class ChannelTest {
    /** A waiting receiver; it takes an element unless told to decline. */
    private class Waiter(val accepts: Boolean = true) : AbstractSendNode<String>() {
        var got: String? = null
        var closed: Closed<*>? = null
        /**
         * A non-null token means the element is claimed; null makes the channel pass this waiter
         * over.
         */
        override fun tryResume(element: String, handler: ListNode.Op?) = if (accepts) Symbol("RESUMED") else null
        override fun completeResume(element: String) { got = element }
        override fun completeClose(closed: Closed<*>) { this.closed = closed }
    }

    private class Sync : SynchronousChannel<String>(null) {
        fun wait(w: Waiter) = enqueue(w)
    }

    private class Conflated(undelivered: ((String) -> Unit)?) : ConflatedChannel<String>(undelivered) {
        fun wait(w: Waiter) = enqueue(w)
    }

    @Test
    fun conflatedKeepsLatestAndRendezvousQueuesInOrder() {
        val dropped = ArrayList<String>()
        val conflated = ConflatedChannel<String> { dropped.add(it) }
        assertTrue(conflated.offer("a"))
        assertTrue(conflated.offer("b"))
        // Offering b over a still-buffered a hands a to the undelivered callback, so one element
        // is kept at a time.
        assertEquals(listOf("a"), dropped)
        assertEquals("b", conflated.poll())
        assertNull(conflated.poll())

        val rendezvous = RendezvousChannel<String>(null)
        listOf("1", "2", "3").forEach { assertTrue(rendezvous.offer(it)) }
        assertEquals("1", rendezvous.poll())
        // After one poll the iterator drains the two left, in offer order.
        assertEquals(listOf("2", "3"), rendezvous.iterator().asSequence().toList())
        assertNull(rendezvous.poll())

        assertTrue(rendezvous.close())
        assertFalse(rendezvous.offer("4"))
        assertNull(rendezvous.poll())
    }

    @Test
    fun closeKeepsQueuedElementsThenReportsItsCause() {
        val rendezvous = RendezvousChannel<String>(null)
        rendezvous.offer("1")
        val cause = IllegalStateException("gone")
        // The first close returns true and stores the cause; a second close returns false.
        assertTrue(rendezvous.close(cause))
        assertFalse(rendezvous.close())
        assertFalse(rendezvous.offer("2"))
        assertEquals("1", rendezvous.poll())
        try {
            // With the queue empty, poll rethrows the very cause given to close, not a wrapper.
            rendezvous.poll()
            fail()
        } catch (e: IllegalStateException) {
            assertSame(cause, e)
        }

        val conflated = ConflatedChannel<String>(null)
        conflated.offer("x")
        conflated.close()
        assertFalse(conflated.offer("y"))
        assertEquals("x", conflated.poll())
        assertNull(conflated.poll())
    }

    @Test
    fun throwingUndeliveredCallbackFailsTheOfferButKeepsTheNewElement() {
        val conflated = ConflatedChannel<String> { throw IllegalArgumentException(it) }
        assertTrue(conflated.offer("a"))
        try {
            // The callback throws with the dropped element's text, a, and offer passes that
            // exception on, yet b has already replaced a.
            conflated.offer("b")
            fail()
        } catch (e: IllegalArgumentException) {
            assertEquals("a", e.message)
        }
        assertEquals("b", conflated.poll())
    }

    @Test
    fun offersGoToWaitingReceiversAndCloseTellsTheRest() {
        val sync = Sync()
        // With no waiter parked, this channel neither buffers nor accepts the offer.
        assertFalse(sync.offer("lost"))
        assertNull(sync.poll())

        val declining = Waiter(accepts = false)
        val taker = Waiter()
        assertTrue(sync.wait(declining))
        assertTrue(sync.wait(taker))
        // Waiters are tried in enqueue order: declining returns null from tryResume, so x goes to
        // taker.
        assertTrue(sync.offer("x"))
        assertNull(declining.got)
        assertEquals("x", taker.got)

        val left = Waiter()
        sync.wait(left)
        // Close calls completeClose on each waiter still parked; enqueue and offer fail
        // afterwards.
        sync.close()
        assertNotNull(left.closed)
        assertFalse(sync.wait(Waiter()))
        assertFalse(sync.offer("y"))

        val conflated = Conflated(null)
        val first = Waiter()
        conflated.wait(first)
        assertTrue(conflated.offer("1"))
        assertEquals("1", first.got)
        assertNull(conflated.poll())
        conflated.offer("2")
        // A buffered element makes enqueue refuse the waiter, so 2 stays for poll.
        assertFalse(conflated.wait(Waiter()))
        assertEquals("2", conflated.poll())
    }
}
