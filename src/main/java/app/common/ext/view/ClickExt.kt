/*
 * Sets a lambda as the view's click listener.
 */
package app.common.ext.view

import android.view.View

fun setClickListener(view: View, action: (View) -> Unit) {
    view.setOnClickListener { action(it) }
}
