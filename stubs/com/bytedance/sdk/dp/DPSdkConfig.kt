// Stand-in for the short-video SDK's start options; the plain feed uses none of them.
package com.bytedance.sdk.dp

import android.app.Application

class DPSdkConfig private constructor() {
    var privacyController: IDPPrivacyController? = null
        private set

    fun setPrivacyController(controller: IDPPrivacyController) {
        privacyController = controller
    }

    class Builder {
        /**
         * These setters ignore their arguments, which the SDK's builder records.
         */
        fun debug(debug: Boolean) = this
        fun disableABTest(disable: Boolean) = this
        fun newUser(newUser: Boolean) = this
        fun aliveSeconds(seconds: Int) = this
        fun luckConfig(config: LuckConfig) = this
        fun build() = DPSdkConfig()
    }

    class LuckConfig {
        fun application(application: Application) = this
        fun enableLuck(enable: Boolean) = this
    }
}
