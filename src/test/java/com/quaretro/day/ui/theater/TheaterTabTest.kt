/*
 * Robolectric tests of the theater tab on a tall phone screen. One pages the choiceness grid to
 * its end, refreshes the three posters, opens details and checks the recently watched row. The
 * other checks that the teen notice opens the teen screen and hides only on an OK result.
 */
package com.quaretro.day.ui.theater

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galderel.qbmfjc.R
import com.quaretro.day.ui.DramaDetailActivity
import com.quaretro.day.ui.MainActivity
import com.quaretro.day.ui.teen.TeenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone tall enough to show the grid below the posters
class TheaterTabTest {
    /**
     * Waits one simulated second so the tab can load, and fails with a cast error if the first tab
     * shown is not the theater fragment.
     */
    private fun start(): TheaterFragment {
        val main = AppDriver.startApp(MainActivity::class.java)
        AppDriver.idle(1000)
        return main.currentFragment as TheaterFragment
    }

    private fun posters(f: TheaterFragment) = f.binding.run { listOf(poster1, poster2, poster3) }
        .map { it.findViewById<TextView>(R.id.txtTitle).text.toString() }

    @Test
    fun postersAndGridPageToTheEndRowChangeOpenDetailsAndTheWatchedDramaShowsInHistory() {
        val f = start()
        val b = f.binding
        val main = f.requireActivity()
        assertEquals(View.GONE, b.tvTeenager.visibility)
        val before = posters(f)
        assertTrue(before.toString(), before.all { it.isNotEmpty() })
        val grid = f.choicenessAdapter
        val firstPage = grid.data.size
        assertTrue(firstPage > 0)
        // Each scroll to the last item may load one more page. Three rounds must reach the end,
        // where the last visible text is the no-more footer.
        repeat(3) {
            b.rvChoiceness.scrollToPosition(grid.itemCount - 1)
            AppDriver.idle()
        }
        assertTrue(grid.data.size > firstPage)
        assertEquals("没有更多了", AppDriver.texts(b.rvChoiceness).last())

        var after = before
        // Up to five tries, each waiting over a second first, until tapping change gives different
        // poster titles.
        for (i in 1..5) {
            if (after != before) break
            Thread.sleep(1001) // the view model refreshes at most once a wall-clock second
            b.llChange.performClick()
            AppDriver.idle()
            after = posters(f)
        }
        assertNotEquals(before, after)

        b.rvChoiceness.scrollToPosition(0)
        AppDriver.idle()
        b.rvChoiceness.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the first grid item must start a screen whose drama_id extra is that item's id.
        // 0 is the default when the extra is absent.
        assertEquals(grid.data[0].id, shadowOf(main).nextStartedActivity.getLongExtra("drama_id", 0))
        b.poster1.performClick()
        assertTrue(AppDriver.next(main) is DramaDetailActivity)

        // The app starts again, but the DJXSdk object keeps its history in memory, so the poster
        // opened above must head the recently watched row.
        assertEquals(after[0], AppDriver.texts(start().binding.rvRecently).first())
    }

    @Test
    fun teenNoticeOpensTheTeenScreenAndHidesOnceTeenModeIsTurnedOff() {
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_Account_DATA", 0)
            .edit().putBoolean("teenagerMode", true).commit()
        val f = start()
        val main = f.requireActivity()
        assertEquals(View.VISIBLE, f.binding.tvTeenager.visibility)
        f.binding.tvTeenager.performClick()
        val teen = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(TeenActivity::class.java.name, teen.component!!.className)
        // The teen screen opens with openTeenager false, and a cancelled result must leave the
        // notice showing.
        assertFalse(teen.getBooleanExtra("openTeenager", true))
        shadowOf(main).receiveResult(teen, Activity.RESULT_CANCELED, null)
        assertEquals(View.VISIBLE, f.binding.tvTeenager.visibility)
        shadowOf(main).receiveResult(teen, Activity.RESULT_OK, null)
        assertEquals(View.GONE, f.binding.tvTeenager.visibility)
    }
}
