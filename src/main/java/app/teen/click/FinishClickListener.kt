/*
 * Click handler that closes the owning TeenActivity by calling finish on any click.
 */
package app.teen.click

import android.view.View
import com.quaretro.day.ui.teen.TeenActivity

class FinishClickListener(private val activity: TeenActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()
    }
}
