/*
 * Moves the TeenActivity's password flow forward on click. In the set step it stores the typed
 * text in inputPassword and moves to confirm. In the confirm step it either saves that password to
 * shared preferences or checks the entry against savedPassword, depending on teenModeOpen, and
 * finishes with RESULT_OK on a match.
 */
package app.teen.click

import android.app.Activity
import android.content.Context
import android.view.View
import com.quaretro.day.databinding.ActivityTeenBinding
import com.quaretro.day.ui.teen.TeenActivity

class PasswordConfirmClickListener(private val activity: TeenActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        val inputState = activity.inputState
        val password = (activity.mViewDataBinding as ActivityTeenBinding).pswInput.text.toString()
        if (inputState == TeenActivity.InputState.INPUT_STATE_SET) {
            // The set step accepts any text, even empty; emptiness is only rejected at confirm.
            activity.inputPassword = password
            activity.showState(TeenActivity.InputState.INPUT_STATE_CONFIRM)
        } else if (inputState == TeenActivity.InputState.INPUT_STATE_CONFIRM) {
            if (activity.teenModeOpen) {
                // An empty entry never matches, even when inputPassword is also empty.
                val success = password.isNotEmpty() && activity.inputPassword == password
                if (success) {
                    val teenagerModePassword = activity.inputPassword
                    // commit writes synchronously, so the password is stored before the result is
                    // set and the activity closes.
                    activity.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
                        .putString("teenagerModePassword", teenagerModePassword).commit()
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    // On a mismatch the input shakes and is cleared for another try, and the
                    // activity stays open.
                    (activity.mViewDataBinding as ActivityTeenBinding).pswInput.shake()
                    (activity.mViewDataBinding as ActivityTeenBinding).pswInput.text?.clear()
                }
            } else {
                val success = password.isNotEmpty() && activity.savedPassword == password
                if (success) {
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                } else {
                    (activity.mViewDataBinding as ActivityTeenBinding).pswInput.shake()
                    (activity.mViewDataBinding as ActivityTeenBinding).pswInput.text?.clear()
                }
            }
        }
    }

}
