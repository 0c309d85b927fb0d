/*
 * Robolectric tests of teen mode. Each test starts the app from its launcher and taps a control
 * that opens the teen screen. It drives that screen in a block, then hands the screen's result
 * code back to the main activity before checking the saved flag and the theater notice. teen()
 * chains these steps and reads main, so each test assigns main first.
 */
package com.quaretro.day.ui.mine

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.galderel.qbmfjc.R
import com.quaretro.day.ui.MainActivity
import com.quaretro.day.ui.teen.TeenActivity
import com.quaretro.day.widget.PasswordInputView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    private lateinit var main: MainActivity
    /**
     * This is a getter, so each read fetches the preferences anew. The second test writes to them
     * before the app starts, so the launch finds teen mode already on.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_Account_DATA", 0)

    /** Taps [view], runs the teen screen it opens with [steps], and hands its result back to the app. */
    private fun teen(view: View, steps: TeenActivity.() -> Unit): TeenActivity {
        view.performClick()
        // This fails here when the tap started no teen screen for a result.
        val req = startedTeen()!!
        val teen = AppDriver.open(req.intent) as TeenActivity
        teen.steps()
        // The separately built teen activity does not return its result by itself. Its result code
        // is dispatched under the request code the app used, and idling then lets the app's
        // handlers run.
        main.activityResultRegistry.dispatchResult(req.requestCode, shadowOf(teen).resultCode, null)
        AppDriver.idle()
        return teen
    }

    /** The teen screen the app asked to open for a result, if any (other started screens are passed over). */
    private fun startedTeen() = generateSequence { shadowOf(main).nextStartedActivityForResult }
        .lastOrNull { it.intent.component?.className == TeenActivity::class.java.name }

    /**
     * Sets the whole password and taps confirm, then returns the input so callers can check its
     * error state.
     */
    private fun TeenActivity.enter(password: String): PasswordInputView {
        val input = findViewById<PasswordInputView>(R.id.pswInput)
        input.setText(password)
        findViewById<View>(R.id.tvConfirm).performClick()
        return input
    }

    private fun mineRow(): View {
        main.findViewById<View>(R.id.tabMine).performClick()
        AppDriver.idle()
        return main.mineFragment!!.requireView().findViewById(R.id.hfYoung)
    }

    private fun theaterNotice() = main.theaterFragment!!.requireView().findViewById<TextView>(R.id.tvTeenager)

    @Test
    fun passwordSetAndConfirmedTurnsTeenModeOnThenTheSamePasswordTurnsItOff() {
        main = AppDriver.startApp(MainActivity::class.java)
        val on = teen(mineRow()) {
            findViewById<View>(R.id.tvStart).performClick()
            val input = enter("123456")
            assertEquals("确认密码", findViewById<TextView>(R.id.tvPswTitle).text)
            enter("654321")
            // A mismatched confirmation must flag the input, clear it and keep the screen open.
            assertTrue(input.showError)
            assertEquals("", input.text.toString())
            assertFalse(isFinishing)
            enter("123456")
        }
        assertEquals(Activity.RESULT_OK, shadowOf(on).resultCode)
        assertTrue(prefs.getBoolean("teenagerMode", false))
        // Turning the mode on is expected to select tab index 1, with the theater notice visible.
        assertEquals(1, main.getViewModel().selectedTab.value)
        assertEquals(View.VISIBLE, theaterNotice().visibility)

        teen(mineRow()) {
            // With the mode on, the same button must offer to turn it off, and the first password
            // does so.
            assertEquals("关闭青少年模式", findViewById<TextView>(R.id.tvStart).text)
            findViewById<View>(R.id.tvStart).performClick()
            enter("123456")
        }
        assertFalse(prefs.getBoolean("teenagerMode", true))
    }

    @Test
    fun theaterNoticeTakesOneTapPerIntervalAndWantsTheSavedPassword() {
        prefs.edit().putBoolean("teenagerMode", true).putString("teenagerModePassword", "246810").commit()
        main = AppDriver.startApp(MainActivity::class.java)
        val notice = theaterNotice()
        val off = teen(notice) {
            // A second tap on the notice while the teen screen is open must start no further teen
            // screen.
            notice.performClick()
            assertNull(startedTeen())
            findViewById<View>(R.id.tvStart).performClick()
            enter("")
            assertFalse(isFinishing)
            enter("246810")
        }
        assertTrue(off.isFinishing)
        assertFalse(prefs.getBoolean("teenagerMode", true))
        assertEquals(View.GONE, notice.visibility)
    }
}
