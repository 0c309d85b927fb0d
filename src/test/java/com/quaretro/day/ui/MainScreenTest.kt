/*
 * Robolectric tests of MainActivity's tab bar and the ads it asks for. ads reads the texts on
 * screen that start with the ad label, and tap waits past the ad loader's wall-clock throttle
 * before clicking a tab and letting 600 ms of looper time pass. The last test swaps the drama
 * SDK's settings file to keep it unstarted, and restores it in finally so later tests see a
 * started SDK.
 */
package com.quaretro.day.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import app.ads.AdLoader
import app.listener.SdkStartListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.galderel.adlib.adUtils.interceptors.ADSDKListener
import com.quaretro.day.ui.home.HomeFragment
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.theater.TheaterFragment
import com.quaretro.day.ui.video.VideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun ads(main: MainActivity) = AppDriver.texts(main.window.decorView).filter { it.startsWith("广告") }

    private fun tap(main: MainActivity, tab: View) {
        Thread.sleep(501) // the ad loader drops calls within 500 ms of wall-clock time
        tab.performClick()
        AppDriver.idle(600)
    }

    @Test
    fun eachTabShowsItsFragmentHidesThePreviousAnimatesItsColourAndAsksForTheAd() {
        val main = AppDriver.startApp(MainActivity::class.java)
        val b = main.binding
        assertTrue(main.currentFragment is TheaterFragment)
        assertEquals(listOf<String>(), ads(main)) // the first tab comes without the ad
        val tabs = listOf(
            Triple(b.tabHome, HomeFragment::class.java, Color.BLACK),
            Triple(b.tabVideo, VideoFragment::class.java, Color.BLACK),
            Triple(b.tabMine, MineFragment::class.java, Color.WHITE),
            Triple(b.tabHome, HomeFragment::class.java, Color.BLACK),
            Triple(b.tabTheater, TheaterFragment::class.java, Color.WHITE),
        )
        val seen = mutableMapOf<Class<*>, Any>()
        // Each step checks the new fragment is shown and the one before hidden, that a revisit
        // gets the same instance, the background colour once animated and one more ad: after step
        // i, i + 1 ads.
        tabs.forEachIndexed { i, (tab, type, colour) ->
            val before = main.currentFragment!!
            tap(main, tab)
            val now = main.currentFragment!!
            assertTrue(type.isInstance(now) && now.isVisible && before.isHidden)
            seen.putIfAbsent(type, now)
            assertSame(seen[type], now) // a second visit reuses the fragment
            assertEquals(colour, (b.mainLayout.background as ColorDrawable).color)
            assertEquals(i + 1, ads(main).size)
        }
        assertTrue(ads(main).last().startsWith("广告 cp4"))
    }

    @Test
    fun skipTabAdSkipsOneChangeOnly() {
        val main = AppDriver.startApp(MainActivity::class.java)
        main.skipTabAd = true
        // With skipTabAd set, this first change shows no ad, and only this one: the next change
        // shows an ad.
        tap(main, main.binding.tabVideo)
        assertEquals(0, ads(main).size)
        tap(main, main.binding.tabMine)
        assertEquals(listOf("广告 cp6\n首页点击TAB切换展示插屏"), ads(main))
    }

    @Test
    fun adLoaderHandsTheAdsCallbacksToTheCallersListener() {
        val main = AppDriver.startApp(MainActivity::class.java)
        val calls = mutableListOf<String>()
        Thread.sleep(501)
        // Calls loadAd directly, bypassing the tabs; pressing the ad's close button must report
        // show, then success, to the listener.
        AdLoader.getInstance().loadAd(main, 7, "插屏", object : ADSDKListener {
            override fun success() { calls += "success" }
            override fun error(code: Int, message: String) { calls += "error" }
            override fun show() { calls += "show" }
            override fun skip() { calls += "skip" }
        })
        main.window.decorView.tap("关闭")
        assertEquals(listOf("show", "success"), calls)
    }

    @Test
    fun tabsWaitingForTheDramaSdkStopPollingWhenTheMainScreenCloses() {
        val app = RuntimeEnvironment.getApplication()
        // A settings file with no settings leaves the SDK unstarted, so the home tab is left
        // waiting for it.
        DJXSdk.init(app, "none.json", DJXSdkConfig.Builder().build())
        DJXSdk.start(SdkStartListener) // no settings, so the SDK has not started
        val home = try {
            val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
            tap(screen.get(), screen.get().binding.tabHome)
            (screen.get().currentFragment as HomeFragment).also { screen.pause().stop().destroy() }
        } finally {
            // Restores the working settings even if the block above throws.
            DJXSdk.init(app, "SDK_Setting_5725009.json", DJXSdkConfig.Builder().build())
            DJXSdk.start(SdkStartListener)
        }
        AppDriver.idle(1000) // a poll left running would reach the destroyed tabs now
        // The destroyed home tab must never have created its drama widget.
        assertNull(home.drawWidget)
    }
}
