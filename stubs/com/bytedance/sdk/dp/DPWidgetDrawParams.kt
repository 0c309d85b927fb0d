// Stand-in for the short-video SDK's feed parameters; only the listener reaches the plain feed.
package com.bytedance.sdk.dp

import android.view.View

class DPWidgetDrawParams private constructor() {
    var listener: IDPDrawListener? = null
        private set

    fun adOffset(offset: Int) = this
    fun drawContentType(type: Int) = this
    fun hideClose(hide: Boolean, listener: View.OnClickListener?) = this
    fun hideFollow(hide: Boolean) = this
    fun hideChannelName(hide: Boolean) = this
    fun listener(listener: IDPDrawListener?) = apply { this.listener = listener }

    companion object {
        fun obtain() = DPWidgetDrawParams()
    }
}
