/*
 * Flips the password view's caret on and off each blink period while the view has focus.
 */
package app.ui.widget.helper

import com.quaretro.day.widget.PasswordInputView

class CursorBlinkRunnable(private val view: PasswordInputView) : Runnable {
    override fun run() {
        if (!view.hasFocus()) {
            view.cursorActive = false
        } else {
            view.cursorActive = !view.cursorActive
            view.postDelayed(this, view.getCursorBlinkDuration())
        }
        view.invalidate()
    }
}
