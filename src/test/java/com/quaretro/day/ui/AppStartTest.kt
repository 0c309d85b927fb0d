/*
 * Robolectric tests of the app's start: startApp runs the launch through to MainActivity, and a
 * splash torn down at once must start nothing.
 */
package com.quaretro.day.ui

import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherRunsSplashThenMainScreenWithItsTabs() {
        val main = AppDriver.startApp(MainActivity::class.java)
        val texts = AppDriver.texts(main.window.decorView)
        // All four tab labels must show; the texts list is the failure message.
        assertTrue(texts.toString(), texts.containsAll(listOf("首页", "剧场", "视频", "我的")))
        assertTrue(main.currentFragment!!.isVisible)
    }

    @Test
    fun leavingSplashAtOnceOpensNoScreen() {
        val splash = Robolectric.buildActivity(HomeSplashActivity::class.java).setup()
        splash.pause().stop().destroy()
        // Five seconds of looper time pass before checking that no screen was started.
        AppDriver.idle(5000)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
