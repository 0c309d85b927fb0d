/*
 * Markers the channels return in place of elements.
 */
package app.channel

import app.core.Symbol

internal object ChannelSymbols {
    @JvmField val EMPTY = Symbol("EMPTY")
    @JvmField val OFFER_SUCCESS = Symbol("OFFER_SUCCESS")
    @JvmField val OFFER_FAILED = Symbol("OFFER_FAILED")
    @JvmField val POLL_FAILED = Symbol("POLL_FAILED")
}
