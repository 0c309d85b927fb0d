/*
 * Shows the contact text with a dial button, which closes the dialog and hands dialing to the
 * callback; cancel only closes it.
 */
package n.o.a.b

import android.app.AlertDialog
import android.content.Context

class ContactDialog(private val context: Context) {
    interface Callback {
        fun dialPhone()
    }

    fun show(title: String, message: String, callback: Callback) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("拨打电话") { _, _ -> callback.dialPhone() }
            .show()
    }
}
