/*
 * Contract for a non-suspending offer that reports acceptance as a Boolean.
 */
package app.channel

interface Offerable<E> {
    fun offer(element: E): Boolean
}
