// Stand-in for the drama SDK's widget parameters (feed and detail page).
package com.bytedance.sdk.djx.params

import android.view.View
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig

/** Layout options (ad offset, content/channel type, progress style, close button) have no effect on the plain feed. */
class DJXWidgetDrawParams private constructor() {
    var mProgressBarStyle = 0
    var topDrama = -1L
        private set
    var listener: IDJXDrawListener? = null
        private set
    var detailConfig: DJXDramaDetailConfig? = null
        private set

    fun adOffset(offset: Int) = this
    fun drawContentType(type: Int) = this
    fun drawChannelType(type: Int) = this
    fun hideChannelName(hide: Boolean) = this
    fun dramaFree(free: Int) = this
    fun hideClose(hide: Boolean, listener: View.OnClickListener?) = this
    fun adListener(listener: IDJXAdListener?) = this
    fun topDramaId(id: Int) = apply { topDrama = id.toLong() }
    fun listener(listener: IDJXDrawListener?) = apply { this.listener = listener }
    fun detailConfig(config: DJXDramaDetailConfig?) = apply { detailConfig = config }

    companion object {
        fun obtain() = DJXWidgetDrawParams()
    }
}

/** Opens drama [dramaId] at zero-based episode [index]. */
class DJXWidgetDramaDetailParams private constructor(val dramaId: Long, val index: Int, val config: DJXDramaDetailConfig) {
    var from: DJXDramaEnterFrom? = null
        private set

    fun from(from: DJXDramaEnterFrom?) = apply { this.from = from }

    enum class DJXDramaEnterFrom { DEFAULT, DRAMA_HOME, DRAMA_HISTORY, DJXDramaEnterFromUserCenter }

    companion object {
        fun obtain(dramaId: Long, index: Int, config: DJXDramaDetailConfig) = DJXWidgetDramaDetailParams(dramaId, index, config)
    }
}
