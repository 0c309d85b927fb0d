/*
 * Small screen helpers: toasts, click wiring, the status bar's light mode and the stored
 * teen-mode flag.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.core.view.WindowCompat
import app.base.util.ext.isTeenagerMode

object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, text: CharSequence) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, text: CharSequence) = showToast(context, text)

    @JvmStatic
    fun setOnClick(view: View, listener: View.OnClickListener) {
        view.setOnClickListener(listener)
    }

    /**
     * Light mode draws dark status bar icons, for screens with a light background.
     */
    @JvmStatic
    fun setStatusBarLightMode(activity: Activity, light: Boolean) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView)
            ?.isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun isTeenMode(context: Context): Boolean = context.isTeenagerMode()
}
