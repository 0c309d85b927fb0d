/*
 * Shows one of the app's own pages from the assets: page 0 the user agreement, page 1 the privacy
 * policy. Links stay inside the view, and the back arrow acts as the back key.
 */
package com.quaretro.day.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.listener.WebViewBackClickListener
import app.listener.WebViewUrlClient
import com.galderel.qbmfjc.R

class WebViewActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun launcher(context: Context, page: Int) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("page", page))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val userPage = intent.getIntExtra("page", 0) == 0
        findViewById<TextView>(R.id.tvTitle).text = if (userPage) "用户协议" else "隐私政策"
        findViewById<View>(R.id.ivBack).setOnClickListener(WebViewBackClickListener(this))
        val webView = findViewById<WebView>(R.id.webView)
        webView.webViewClient = WebViewUrlClient(this)
        webView.loadUrl("file:///android_asset/" + if (userPage) "user_agreement.html" else "privacy_policy.html")
    }
}
