/*
 * Exposes a channel iterator so the type can be used in for loops.
 */
package app.channel

interface ChannelIterable<E> {
    operator fun iterator(): ChannelIterator<E>
}
