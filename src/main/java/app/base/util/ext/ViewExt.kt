/*
 * Click helpers that drop repeated taps, and the stored teen-mode flag.
 */
package app.base.util.ext

import android.content.Context
import android.os.SystemClock
import android.view.View

/**
 * Written as "teenagerMode" in the private preferences JUZHEN_Account_DATA by the teen-mode
 * result callbacks.
 */
fun Context.isTeenagerMode(): Boolean =
    getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).getBoolean("teenagerMode", false)

/**
 * Runs action at most once per interval however often the view is tapped; taps inside the
 * interval are dropped.
 */
fun View.throttleClick(interval: Long = 500L, action: (View) -> Unit) {
    var last = -interval
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            action(v)
        }
    }
}

fun View.singleClick(listener: View.OnClickListener) = throttleClick { listener.onClick(it) }
