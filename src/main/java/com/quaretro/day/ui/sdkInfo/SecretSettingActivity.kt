/*
 * Privacy settings: each row's switch turns a personalisation on or off, and the choice is kept
 * in private preferences.
 */
package com.quaretro.day.ui.sdkInfo

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galderel.qbmfjc.R
import com.quaretro.day.widget.HandForm

class SecretSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_secret_setting)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        val sp = getSharedPreferences("secret_setting", MODE_PRIVATE)
        mapOf(R.id.hfRecommend to "personalRecommend", R.id.hfAd to "personalAd").forEach { (id, key) ->
            val row = findViewById<HandForm>(id)
            row.setSwitchChecked(sp.getBoolean(key, true))
            row.setOnSwitchChangedListener { sp.edit().putBoolean(key, it).apply() }
        }
    }
}
