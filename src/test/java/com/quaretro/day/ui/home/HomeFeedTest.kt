/*
 * Pages through the home feed's drama widget with its next-drama button, counting the ads shown
 * and collecting each page's title, then checks the next-episode button.
 */
package com.quaretro.day.ui.home

import com.quaretro.day.ui.MainActivity
import com.quaretro.day.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Test
    fun feedPagesThroughDramasPlaysEpisodesAndShowsAnAdEveryThirdPage() {
        val main = AppDriver.startApp(MainActivity::class.java)
        main.binding.tabHome.performClick()
        AppDriver.idle(600)
        val feed = (main.currentFragment as HomeFragment).drawWidget!!.fragment.requireView()
        val ads = { AppDriver.texts(main.window.decorView).count { it.startsWith("广告 cp7") } }
        val titles = mutableListOf(AppDriver.texts(feed)[0])
        for (page in 1..6) {
            Thread.sleep(501) // the ad loader drops calls within 500 ms of wall-clock time
            feed.tap("下一部")
            titles += AppDriver.texts(feed)[0]
            // One ad per three pages: after pages 1 and 2 none, after 3 one, after 6 two, since
            // page / 3 rounds down.
            assertEquals(page / 3, ads())
        }
        // The first title plus six pages gives seven different dramas.
        assertEquals(7, titles.distinct().size)
        val episode = { AppDriver.texts(feed)[1].substringBefore(" ").removePrefix("第").removeSuffix("集").toInt() }
        val before = episode() // the drama stand-in keeps each drama's episode for the whole run
        feed.tap("下一集")
        assertEquals(before + 1, episode())
    }
}
