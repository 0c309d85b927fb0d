// Stand-in for the drama SDK's listener types (playback, feed, ads, episode unlock).
package com.bytedance.sdk.djx.interfaces.listener

import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo

/** Playback events; params hold drama_id, title, index and total. */
abstract class IDJXDramaListener {
    open fun onDJXPageChange(position: Int, params: MutableMap<String, Any>?) {}
    open fun onDJXVideoPlay(params: MutableMap<String, Any>?) {}
}

abstract class IDJXDrawListener : IDJXDramaListener()

/** The stand-in serves no ads of its own, so it reports none. */
abstract class IDJXAdListener

interface IDJXDramaUnlockListener {
    interface UnlockCallback {
        fun onConfirm(info: DJXDramaUnlockInfo)
    }

    interface CustomAdCallback

    enum class UnlockErrorStatus { UNLOCK_FAILED }

    /** Only asked for in a custom ad mode, which the stand-in does not have. */
    fun showCustomAd(drama: DJXDrama, callback: CustomAdCallback?) {}

    fun unlockFlowStart(drama: DJXDrama, unlockCallback: UnlockCallback, extra: Map<String, Any>?)

    fun unlockFlowEnd(drama: DJXDrama, errorStatus: UnlockErrorStatus?, extra: Map<String, Any>?)
}
