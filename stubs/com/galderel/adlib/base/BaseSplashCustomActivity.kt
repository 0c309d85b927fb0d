// Stand-in for the ad library's splash base: runs pdlib's progress bar and calls goHome when it is full; serves no splash ad.
package com.galderel.adlib.base

import android.os.Bundle
import com.galderel.pdlib.CustomSplashActivity

abstract class BaseSplashCustomActivity : CustomSplashActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadAd()
        startProgress()
    }

    /** No splash ad, so the bar runs straight to 100. */
    override fun getSplashAdSwitch(): Boolean = false

    open fun loadAd() {}

    override fun goToMainActivity() = goHome()

    open fun goHome() = stopProgress()
}
