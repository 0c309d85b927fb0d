// Stand-in for the drama SDK's model types: dramas, errors, paging extras and the unlock settings.
package com.bytedance.sdk.djx.model

import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener

/** [index] is the zero-based episode last opened; [status] 0 finished, 1 still updating. */
class DJXDrama(val id: Long, val title: String?, val status: Int, val total: Int, val coverImage: String) {
    var index = 0
    val coverImages2: List<Cover>? = null

    class Cover(val definition: String, val url: String)

    override fun toString() = "DJXDrama($id, $title, ${index + 1}/$total)"
}

data class DJXError(val code: Int, val msg: String)

class DJXOthers

enum class DJXDramaUnlockAdMode { MODE_COMMON }

enum class DJXDramaUnlockMethod { METHOD_AD }

/** What an unlock confirms: [lockSet] episodes of drama [dramaId] (all the rest when not positive), unless [cancel]. */
class DJXDramaUnlockInfo(val dramaId: Long, val lockSet: Int, val method: DJXDramaUnlockMethod, val cancel: Boolean)

/** The first [freeSet] episodes are free; later ones go through [unlockListener] (none: they stay locked). */
class DJXDramaDetailConfig private constructor(
    val mode: DJXDramaUnlockAdMode,
    val freeSet: Int,
    val unlockListener: IDJXDramaUnlockListener?
) {
    var listener: IDJXDramaListener? = null
        private set
    var adListener: IDJXAdListener? = null
        private set

    fun listener(listener: IDJXDramaListener?) = apply { this.listener = listener }
    fun adListener(listener: IDJXAdListener?) = apply { adListener = listener }

    companion object {
        fun obtain(mode: DJXDramaUnlockAdMode, freeSet: Int, unlockListener: IDJXDramaUnlockListener?) =
            DJXDramaDetailConfig(mode, freeSet, unlockListener)
    }
}
