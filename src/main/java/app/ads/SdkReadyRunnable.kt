/*
 * Posted when the ad SDK is already started: tells the splash's listener it succeeded.
 */
package app.ads

import com.galderel.adlib.adUtils.interceptors.ADSDKListener

class SdkReadyRunnable(private val listener: ADSDKListener) : Runnable {
    override fun run() {
        listener.success()
    }
}
