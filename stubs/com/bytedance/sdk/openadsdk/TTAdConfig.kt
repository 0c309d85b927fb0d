// Stand-in for the ad network SDK's config and its builder.
package com.bytedance.sdk.openadsdk

import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig

class TTAdConfig private constructor(
    val appId: String?,
    val appName: String?,
    val debug: Boolean,
    val useMediation: Boolean,
    val mediationConfig: MediationConfig?
) {
    class Builder {
        private var appId: String? = null
        private var appName: String? = null
        private var debug = false
        private var useMediation = false
        private var mediationConfig: MediationConfig? = null

        fun appId(appId: String) = apply { this.appId = appId }
        fun appName(appName: String) = apply { this.appName = appName }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun useMediation(use: Boolean) = apply { useMediation = use }
        fun setMediationConfig(config: MediationConfig) = apply { mediationConfig = config }
        fun build() = TTAdConfig(appId, appName, debug, useMediation, mediationConfig)
    }
}
