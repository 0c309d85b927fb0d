/*
 * Passes the ad SDK's start result on to the splash's listener: success as success, a failure as an
 * error with its code and message.
 */
package app.ads

import android.app.Activity
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.galderel.adlib.adUtils.interceptors.ADSDKListener

class AdSdkStartCallback(val activity: Activity, private val listener: ADSDKListener) : TTAdSdk.Callback {
    override fun success() {
        listener.success()
    }

    override fun fail(code: Int, msg: String?) {
        listener.error(code, msg.orEmpty())
    }
}
