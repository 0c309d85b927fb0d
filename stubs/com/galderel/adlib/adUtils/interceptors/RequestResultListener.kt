// Stand-in for the ad library's account request listener.
package com.galderel.adlib.adUtils.interceptors

interface RequestResultListener {
    fun success()
    fun error(msg: String)
}
