/*
 * About us: the app's logo and name, with rows for the privacy settings, contact us, log out and
 * delete account; the last two ask through confirmDialog first.
 */
package com.quaretro.day.ui.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.dialog.ConfirmDialog
import app.listener.mine.AboutUsBackClickListener
import app.listener.mine.CancelAccountClickListener
import app.listener.mine.LogoutClickListener
import app.listener.mine.SecretSettingClickListener
import com.galderel.qbmfjc.R

class AboutUsActivity : AppCompatActivity() {
    @JvmField
    val context: Context = this

    @JvmField
    val confirmDialog = ConfirmDialog(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        findViewById<View>(R.id.ivBack).setOnClickListener(AboutUsBackClickListener(this))
        findViewById<View>(R.id.hfSecret).setOnClickListener(SecretSettingClickListener(this))
        findViewById<View>(R.id.hfContact).setOnClickListener { startActivity(Intent(context, ContactUsActivity::class.java)) }
        findViewById<View>(R.id.hfLogout).setOnClickListener(LogoutClickListener(this))
        findViewById<View>(R.id.hfCancel).setOnClickListener(CancelAccountClickListener(this))
    }
}
