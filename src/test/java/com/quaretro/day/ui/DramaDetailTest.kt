/*
 * Robolectric tests of the drama detail screen reached from the theater tab. theater starts the
 * app and returns the first tab's fragment, open clicks a poster and casts the activity
 * AppDriver.next reports, and tap finds buttons by label; the first two texts of a detail screen
 * are read as title and episode line.
 */
package com.quaretro.day.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.bytedance.sdk.djx.DJXSdk
import com.quaretro.day.ui.theater.TheaterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import testutil.AppDriver

/** Clicks the button labelled [label] under this view. */
fun View.tap(label: String) {
    // Depth-first search that returns the first Button whose text equals label; find(this)!!
    // throws if none exists.
    fun find(v: View): Button? = if (v is Button && v.text == label) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    find(this)!!.performClick()
    AppDriver.idle()
}

@RunWith(RobolectricTestRunner::class)
class DramaDetailTest {
    private fun theater(): TheaterFragment {
        val main = AppDriver.startApp(MainActivity::class.java)
        AppDriver.idle(1000)
        return main.currentFragment as TheaterFragment
    }

    private fun open(poster: View): DramaDetailActivity {
        poster.performClick()
        return AppDriver.next(poster.context as MainActivity) as DramaDetailActivity
    }

    private fun texts(a: DramaDetailActivity) = AppDriver.texts(a.window.decorView)

    @Test
    fun detailPlaysEpisodesUnlocksPastTheFreeOnesAndHistoryKeepsNewestFirst() {
        val f = theater()
        val first = open(f.binding.poster1)
        val title = texts(first)[0]
        // the SDK keeps each drama's last episode for the whole process, so start from wherever it is
        val from = texts(first)[1].substringAfter("第").substringBefore("集").toInt()
        repeat(6 - from) { first.window.decorView.tap("下一集") }
        assertTrue(texts(first)[1].startsWith("第6集 /")) // episode 6 is past the 5 free ones
        val logs = ShadowLog.getLogsForTag("DJ_logger_").map { it.msg.substringBefore(":") }
        // Exactly one unlock flow ran on the way, start then end.
        assertEquals(listOf("unlockFlowStart", "unlockFlowEnd"), logs.filter { it.startsWith("unlockFlow") })
        val id = first.intent.getLongExtra("drama_id", 0)
        // The SDK's unlock record for this drama must list index 5, the one tied to episode 6
        // here.
        assertTrue(DJXSdk.unlocks[id]!!.unlockIndexList.contains(5))

        val second = texts(open(f.binding.poster2))[0]
        val recent = theater().binding.rvRecently
        // Opening a second drama puts it before the first in the recent list, newest first.
        assertEquals(listOf(second, title), AppDriver.texts(recent).filter { it == second || it == title })
        // the recent list reopens the drama at its last episode
        val again = open(recent.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(title, texts(again)[0])
        assertTrue(texts(again)[1].startsWith("第6集 /"))
    }

    @Test
    fun unknownDramaShowsNoWidget() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DramaDetailActivity::class.java).putExtra("drama_id", 1L)
        theater()
        val detail = AppDriver.open(intent) as DramaDetailActivity
        // An id the SDK does not know leaves the detail screen without any fragment.
        assertEquals(0, detail.supportFragmentManager.fragments.size)
    }
}
