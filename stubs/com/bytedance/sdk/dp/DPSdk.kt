// Stand-in for the short-video content SDK: settings from the app's assets, a plain feed over the drama stand-in's catalogue.
package com.bytedance.sdk.dp

import android.content.Context
import com.bytedance.sdk.djx.readAppId

object DPSdk {

    interface StartListener {
        fun onStartComplete(isSuccess: Boolean, message: String)
    }

    private var appId: String? = null
    private var started = false

    /** Reads the app id from the settings file [settingsName] in the app's assets. */
    fun init(context: Context, settingsName: String, config: DPSdkConfig) {
        appId = readAppId(context, settingsName)
    }

    fun start(listener: StartListener) {
        started = !appId.isNullOrEmpty()
        listener.onStartComplete(started, if (started) "success" else "no app_id: init with a settings file first")
    }

    fun isStartSuccess(): Boolean = started

    fun factory(): IDPWidgetFactory = object : IDPWidgetFactory {
        override fun createDraw(params: DPWidgetDrawParams): IDPWidget? =
            if (started) DPDrawFragment().also { it.params = params } else null
    }
}
