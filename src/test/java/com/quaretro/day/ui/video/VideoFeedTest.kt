/*
 * Swipes through the video tab's feed and counts the visible ad texts by key. It then taps the
 * avatar and checks that one more ad shows and that the drama's detail opens below the clip.
 */
package com.quaretro.day.ui.video

import com.quaretro.day.ui.MainActivity
import com.quaretro.day.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class VideoFeedTest {
    @Test
    fun everyFifthSwipeShowsAnAdAndTheAvatarShowsOneAndOpensTheDrama() {
        val main = AppDriver.startApp(MainActivity::class.java)
        main.binding.tabVideo.performClick()
        AppDriver.idle(600)
        val feed = (main.currentFragment as VideoFragment).drawWidget!!.fragment.requireView()
        val ads = { key: String -> AppDriver.texts(main.window.decorView).count { it.startsWith("广告 $key\n") } }
        for (swipe in 1..10) {
            if (swipe % 5 == 0) Thread.sleep(501) // the ad loader drops calls within 500 ms of wall-clock time
            feed.tap("下一个")
            // This is integer division: swipes 1 to 4 expect no cp9 ad, 5 to 9 one, and 10 two.
            assertEquals(swipe / 5, ads("cp9"))
        }
        Thread.sleep(501)
        feed.tap("头像")
        assertEquals(1, ads("cp10"))
        val texts = AppDriver.texts(feed)
        assertEquals(2, texts.count { it == texts[0] }) // the clip and its drama's detail below
    }
}
