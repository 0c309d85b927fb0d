// Stand-in for the ad library's ad and start listener.
package com.galderel.adlib.adUtils.interceptors

interface ADSDKListener {
    fun success()
    fun error(code: Int, message: String)
    fun show()
    fun skip()
}
