/*
 * Channel whose offers append the element as a queue node instead of refusing it when the base
 * offer fails; its buffer reports both full and empty.
 */
package app.channel

internal open class RendezvousChannel<E>(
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

  override fun offerInternal(element: E): Any? {
    var result: Any?
    while (true) {
      result = super.offerInternal(element)
      if (result === ChannelSymbols.OFFER_SUCCESS) {
        return ChannelSymbols.OFFER_SUCCESS
      }
      if (result !== ChannelSymbols.OFFER_FAILED) {
        break
      }
      // Append the element to the queue unless a receiver or close marker is at its tail
      val node = SendChannelCore.BufferedElement(element)
      var send: Sendable<*>?
      while (true) {
        // The loop retries when addNext fails; a Sendable tail stops appending and is handled
        // below.
        val prev = queue.previousNode()
        if (prev is Sendable<*>) {
          send = prev
          break
        }
        if (prev.addNext(node, queue)) {
          send = null
          break
        }
      }
      // A Sendable tail that is not closed falls through to retry the base offer from the top.
      if (send == null) {
        return ChannelSymbols.OFFER_SUCCESS
      }
      if (send is Closed<*>) {
        return send
      }
    }
    if (result !is Closed<*>) {
      error("Invalid offerInternal result $result")
    }
    return result
  }

}
