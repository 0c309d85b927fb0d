/*
 * Asks the user to confirm an action: cancel only closes the dialog, confirm closes it and runs
 * the listener.
 */
package app.dialog

import android.app.AlertDialog
import android.content.Context

class ConfirmDialog(private val context: Context) {
    interface OnConfirmListener {
        fun onConfirm()
    }

    fun show(title: String, message: String, listener: OnConfirmListener) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener.onConfirm() }
            .show()
    }
}
