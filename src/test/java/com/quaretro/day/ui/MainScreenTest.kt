package com.quaretro.day.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.quaretro.day.ui.home.HomeFragment
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.theater.TheaterFragment
import com.quaretro.day.ui.video.VideoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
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
        tap(main, main.binding.tabVideo)
        assertEquals(0, ads(main).size)
        tap(main, main.binding.tabMine)
        assertEquals(listOf("广告 cp6\n首页点击TAB切换展示插屏"), ads(main))
    }
}
