// Stand-in for the ad network SDK: keeps the config from init and answers start; serves no ads.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    private var config: TTAdConfig? = null

    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    /** Succeeds once init was given a config with an app id. */
    fun start(callback: Callback) {
        if (config?.appId.isNullOrEmpty()) callback.fail(4000, "init with an app id first")
        else callback.success()
    }
}
