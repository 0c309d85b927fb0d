/*
 * Click handler that moves the TeenActivity's password input to a step chosen from the activity's
 * teenModeOpen flag.
 */
package app.teen.click

import android.view.View
import com.quaretro.day.ui.teen.TeenActivity

class InputStateClickListener(private val activity: TeenActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // When teenModeOpen is true the user starts at the set step; otherwise the user goes
        // straight to the confirm step.
        activity.showState(
            if (activity.teenModeOpen) {
                TeenActivity.InputState.INPUT_STATE_SET
            } else {
                TeenActivity.InputState.INPUT_STATE_CONFIRM
            }
        )
    }
}
