/*
 * After each edit, records whether every digit is entered and tells the view's input-state
 * listener, with the current text.
 */
package app.ui.widget.helper

import android.text.Editable
import android.text.TextWatcher
import com.quaretro.day.widget.PasswordInputView

class PasswordTextWatcher(private val view: PasswordInputView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        view.inputCompleted = text.length >= view.getPasswordLength()
        view.inputStateListener?.invoke(view.inputCompleted, text)
    }
}
