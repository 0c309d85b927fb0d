/*
 * Robolectric tests of the pdlib splash flow through SplashActivity, which sets up the privacy
 * consent dialog in onCreate and opens the main screen from goToMainActivity. Each test starts the
 * activity, takes the latest dialog from ShadowDialog, presses its buttons or links and advances
 * the looper clock with AppDriver.idle, so the timing of agree, progress and finish is checked
 * against that clock.
 */
package com.galderel.pdlib

import android.content.Intent
import android.os.Bundle
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import com.quaretro.day.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testutil.AppDriver

/** The README's pdlib example, as written there. */
class SplashActivity : PdSplashActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dialog is shown on every start here; agree starts the bar and disagree finishes the
        // splash.
        AppStartPrivacyBuilder(this)
            .setDialogTheme(AppStartPrivacyBuilder.DialogTheme.WhiteBgAndBlueBt)
            .setAppName(getAppName())
            .setDefaultUserUrl("https://example.com/user.html")
            .setDefaultSecretUrl("https://example.com/privacy.html")
            .setAgreeListener(object : AppStartPrivacyBuilder.AgreeListener {
                override fun agree() = startProgress()
                override fun disagree() = finish()
            })
            .show()
    }

    /**
     * Returns false so no splash ad is asked for; the tests expect the bar's end to open the main
     * screen.
     */
    override fun getSplashAdSwitch() = false
    override fun getPageTheme() = THEME_OF_WHITE_BG_BLUE_PRO
    override fun getLogoResId() = R.mipmap.ic_launcher
    override fun getAppName(): String = getString(R.string.app_name)
    override fun getAppDesc() = "精彩短剧 每日更新"

    override fun goToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}

@RunWith(RobolectricTestRunner::class)
class PdlibExampleTest {
    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun consentThenSplashRunsToMainScreen() {
        val splash = start()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val name = splash.getString(R.string.app_name)
        val title = dialog.findViewById<TextView>(R.id.tv_title).text.toString()
        val tip = dialog.findViewById<TextView>(R.id.tv_content)
        // Both texts must carry the resolved app name, never the raw app_name placeholder left
        // unfilled.
        assertTrue(title.contains(name) && !title.contains("app_name"))
        assertTrue(tip.text.contains(name) && !tip.text.contains("app_name"))
        val text = tip.text as Spanned
        val links = text.getSpans(0, text.length, ClickableSpan::class.java)
        // The tip holds exactly two clickable spans, in this order: user agreement, then privacy
        // policy.
        assertEquals(listOf("《用户协议》", "《隐私政策》"),
            links.map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() })

        links[0].onClick(tip)
        val page = shadowOf(splash).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        // The first view under the web page's content frame is the WebView, which must have loaded
        // the user URL set on the builder.
        val web = AppDriver.open(page).window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
        assertEquals("https://example.com/user.html", shadowOf(web as WebView).lastLoadedUrl)

        // Agreeing ticks the check mark at once; within 400 ms of looper time the dialog closes
        // and the bar starts.
        dialog.findViewById<TextView>(R.id.bt_sure).performClick()
        assertTrue(dialog.findViewById<android.view.View>(R.id.img_checked).isSelected)
        AppDriver.idle(400)
        assertFalse(dialog.isShowing)
        assertTrue(splash.progressBar.progress in 1..99)
        // Six more seconds run the bar to 100, after which the main screen is started and the
        // splash finishes.
        AppDriver.idle(6000)
        assertEquals(100, splash.progressBar.progress)
        assertEquals("100%", splash.tv_progress.text.toString())
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeClosesDialogAndSplash() {
        val splash = start()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.bt_cancel).performClick()
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
        AppDriver.idle(4000)
        // Four seconds later the bar has not moved, so disagreeing starts no progress.
        assertEquals(0, splash.progressBar.progress)
    }

    @Test
    fun disagreeWithinAgreeDelayKeepsBarStill() {
        val splash = start()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.bt_sure).performClick()
        // Cancel pressed before the agree delay ends keeps the bar at 0.
        dialog.findViewById<TextView>(R.id.bt_cancel).performClick()
        AppDriver.idle(4000)
        assertTrue(splash.isFinishing)
        assertEquals(0, splash.progressBar.progress)
    }

    @Test
    fun leavingWhileBarRunsOpensNoMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bt_sure).performClick()
        AppDriver.idle(400)
        // Tearing the splash down after the bar started must stop it before it reaches
        // goToMainActivity.
        splash.pause().stop().destroy()
        AppDriver.idle(6000)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
