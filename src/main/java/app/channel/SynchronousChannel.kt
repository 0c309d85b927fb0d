/*
 * Channel variant reporting its buffer as both full and empty, leaving all element handling to the
 * base channel.
 */
package app.channel

internal open class SynchronousChannel<E>(
  onUndeliveredElement: ((E) -> Unit)?
) : AbstractChannel<E>(
  onUndeliveredElement
) {
  final override fun isBufferFull(): Boolean {
    return true
  }

  final override fun isBufferEmpty(): Boolean {
    return true
  }

}
