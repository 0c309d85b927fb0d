// Stand-in for the ad and sign-in library: placeholder ads, server values from a settings file, an anonymous local user.
package com.galderel.adlib

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import com.galderel.adlib.adUtils.interceptors.ADSDKListener
import com.galderel.adlib.adUtils.interceptors.RequestResultListener
import java.util.Properties
import java.util.UUID

object HHADSDK {
    private const val USER_PREFS = "hhadsdk_user"
    private const val USER_ID = "user_id"

    internal val settings: Properties by lazy {
        Properties().apply {
            HHADSDK::class.java.classLoader!!.getResourceAsStream("adlib_settings.properties").reader().use { load(it) }
        }
    }

    /** Shows a placeholder ad over the activity, reports it shown, and reports success when it is closed. */
    @JvmStatic
    fun loadInner(context: Context, key: String, adId: String, listener: ADSDKListener) {
        val root = (context as? Activity)?.findViewById<ViewGroup>(android.R.id.content)
        if (root == null) {
            listener.error(1, "ad $key needs an activity")
            return
        }
        val ad = FrameLayout(context).apply { setBackgroundColor(0xCC000000.toInt()); isClickable = true }
        ad.addView(TextView(context).apply {
            text = "广告 $key\n$adId"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }, FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        ad.addView(Button(context).apply {
            text = "关闭"
            setOnClickListener {
                root.removeView(ad)
                listener.success()
            }
        }, FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.TOP or Gravity.END))
        root.addView(ad, MATCH_PARENT, MATCH_PARENT)
        listener.show()
    }

    @JvmStatic
    fun getServerValueByKey(context: Context, key: String): String = settings.getProperty(key, "")

    /** The signed-in user's id; the stand-in signs in an anonymous user when none is stored. */
    @JvmStatic
    fun getUserInfo(context: Context): String {
        val prefs = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE)
        return prefs.getString(USER_ID, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(USER_ID, it).apply() }
    }

    @JvmStatic
    fun deleteUser(context: Context, listener: RequestResultListener) = clearUser(context, listener)

    @JvmStatic
    fun loginOut(context: Context, listener: RequestResultListener) = clearUser(context, listener)

    private fun clearUser(context: Context, listener: RequestResultListener) {
        context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE).edit().remove(USER_ID).apply()
        listener.success()
    }
}
