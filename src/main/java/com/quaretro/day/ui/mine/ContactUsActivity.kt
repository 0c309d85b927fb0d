/*
 * Contact us: shows the QQ group number, and its row copies the number to the clipboard.
 */
package com.quaretro.day.ui.mine

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listener.mine.ContactBackClickListener
import app.listener.mine.CopyQqGroupClickListener
import com.galderel.qbmfjc.R

class ContactUsActivity : AppCompatActivity() {
    @JvmField
    val context: Context = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_us)
        // The back icon and the group row each get a listener built on this activity, so the
        // listeners reach the screen through their constructor argument.
        findViewById<View>(R.id.ivBack).setOnClickListener(ContactBackClickListener(this))
        val group = findViewById<TextView>(R.id.tvQqGroup)
        group.text = "QQ群：" + getString(R.string.contact_num) + "（点击复制）"
        group.setOnClickListener(CopyQqGroupClickListener(this))
    }
}
