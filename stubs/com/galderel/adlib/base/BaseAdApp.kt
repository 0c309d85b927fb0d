// Stand-in for the ad library's Application: holds the app for the SDKs, with debug flag and channel names from the settings file.
package com.galderel.adlib.base

import android.app.Application
import android.content.pm.ApplicationInfo
import com.galderel.adlib.HHADSDK

open class BaseAdApp : Application() {
    val isDebug: Boolean get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    val flavor: String get() = HHADSDK.settings.getProperty("flavor", "")
    val adFlavor: String get() = HHADSDK.settings.getProperty("adFlavor", "")

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        lateinit var app: BaseAdApp
    }
}
