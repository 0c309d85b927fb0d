/*
 * Iterator over a channel's elements; it ends when the channel has nothing more to give.
 */
package app.channel

interface ChannelIterator<E> : Iterator<E>
