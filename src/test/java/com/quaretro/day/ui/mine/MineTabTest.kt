/*
 * Robolectric tests of the rows on the mine tab and the screens and dialogs they open. mineTab
 * starts the app and clicks the tab, storing the main activity in main for later checks; open
 * clicks a row and returns the activity that came next; dialog and press reach the latest
 * AlertDialog and click one of its buttons, then let the looper run.
 */
package com.quaretro.day.ui.mine

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.galderel.qbmfjc.R
import com.quaretro.day.ui.MainActivity
import com.quaretro.day.ui.WebViewActivity
import com.quaretro.day.ui.sdkInfo.SecretSettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testutil.AppDriver

@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * Set by mineTab; tests that read it must call mineTab or open first.
     */
    private lateinit var main: MainActivity

    /** Starts the app and opens the mine tab, as a user would. */
    private fun mineTab(): View {
        main = AppDriver.startApp(MainActivity::class.java)
        main.findViewById<View>(R.id.tabMine).performClick()
        AppDriver.idle()
        return main.mineFragment!!.requireView()
    }

    /**
     * Throws if the row's click started no activity.
     */
    private fun open(row: Int) = mineTab().findViewById<View>(row).performClick().let { AppDriver.next(main)!! }

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun press(button: Int) = dialog().getButton(button).performClick().also { AppDriver.idle() }

    @Test
    fun webRowsShowTheirPagesAndBackCloses() {
        for ((row, title) in listOf(R.id.hfProxy to "用户协议", R.id.hfSecret to "隐私政策")) {
            val web = open(row) as WebViewActivity
            assertEquals(title, web.findViewById<TextView>(R.id.tvTitle).text)
            // Keeps the asset path after android_asset/, so the page text is read from the same
            // asset the WebView loaded.
            val page = shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl.substringAfter("android_asset/")
            assertTrue(page, web.assets.open(page).reader().readText().contains(title))
            web.findViewById<View>(R.id.ivBack).performClick()
            assertTrue(web.isFinishing)
        }
    }

    @Test
    fun secretSettingSwitchIsKept() {
        val screen = open(R.id.hfCenter) as SecretSettingActivity
        // A click on the row toggles its switch; personalAd defaults to true, so one click stores
        // false.
        screen.findViewById<View>(R.id.hfAd).performClick()
        assertFalse(screen.getSharedPreferences("secret_setting", 0).getBoolean("personalAd", true))
    }

    @Test
    fun suggestionRefusesEmptyFieldsThenThanksAndCloses() {
        val s = open(R.id.hfSuggest) as SuggestionActivity
        val submit = s.findViewById<View>(R.id.tvSubmit)
        submit.performClick()
        // Content is checked before contact, so each empty field gets its own toast and the screen
        // stays open.
        assertEquals("请输入意见建议内容", ShadowToast.getTextOfLatestToast())
        s.findViewById<EditText>(R.id.contentEdit).setText("卡顿")
        submit.performClick()
        assertEquals("请输入您的联系方式", ShadowToast.getTextOfLatestToast())
        assertFalse(s.isFinishing)
        s.findViewById<EditText>(R.id.contactEdit).setText("123")
        submit.performClick()
        // With both fields filled the thanks toast shows and the screen finishes.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("非常感谢"))
        assertTrue(s.isFinishing)
    }

    @Test
    fun suggestionTypeIsOneAtMost() {
        val s = open(R.id.hfSuggest) as SuggestionActivity
        val (a, b) = listOf(R.id.typeFunction, R.id.typeOther).map { s.findViewById<View>(it) }
        // Choosing b moves the selection off a; clicking b again clears it, so none stays
        // selected.
        a.performClick(); b.performClick()
        assertFalse(a.isSelected); assertTrue(b.isSelected)
        b.performClick()
        assertFalse(b.isSelected)
    }

    @Test
    fun aboutUsAsksBeforeLogoutAndDelete() {
        val about = open(R.id.hfAbout) as AboutUsActivity
        for ((row, message) in listOf(R.id.hfLogout to "确定退出登录吗？", R.id.hfCancel to "确定注销账号吗？")) {
            val user = com.galderel.adlib.HHADSDK.getUserInfo(about)
            about.findViewById<View>(row).performClick()
            assertEquals(message, shadowOf(dialog()).message)
            press(DialogInterface.BUTTON_NEGATIVE)
            // Cancel must leave the user info unchanged; confirm must replace it.
            assertEquals(user, com.galderel.adlib.HHADSDK.getUserInfo(about))
            about.findViewById<View>(row).performClick()
            press(DialogInterface.BUTTON_POSITIVE)
            assertNotEquals(user, com.galderel.adlib.HHADSDK.getUserInfo(about))
        }
    }

    @Test
    fun contactDialsAndCopiesTheGroupNumber() {
        mineTab().findViewById<View>(R.id.hfContact).performClick()
        assertTrue(shadowOf(dialog()).message.endsWith("4000000000"))
        press(DialogInterface.BUTTON_POSITIVE)
        // No activity resolves the dial intent yet, so the dialog's dial button only shows a
        // toast.
        assertEquals("无法拨打电话", ShadowToast.getTextOfLatestToast())
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"))
        // Registering a resolver for the tel intent lets the second press start it.
        shadowOf(main.packageManager).addResolveInfoForIntent(dial, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" }
        })
        main.findViewById<View>(R.id.hfContact).performClick()
        press(DialogInterface.BUTTON_POSITIVE)
        assertEquals(dial.data, shadowOf(main).nextStartedActivity.data)

        // The about screen's contact row leads to ContactUsActivity, whose group row copies the
        // number.
        val about = AppDriver.run { mineTab().findViewById<View>(R.id.hfAbout).performClick(); next(main)!! }
        about.findViewById<View>(R.id.hfContact).performClick()
        val contact = AppDriver.next(about) as ContactUsActivity
        contact.findViewById<View>(R.id.tvQqGroup).performClick()
        val clip = (contact.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The clip holds contact_num alone, without the label's prefix and suffix.
        assertEquals(contact.getString(R.string.contact_num), clip.getItemAt(0).text)
    }
}
