/*
 * Click handler that opens TeenActivity from the theater fragment, passing the fragment's
 * detailLauncher and false to TeenActivity.start.
 */
package app.theater.click

import android.view.View
import com.quaretro.day.ui.teen.TeenActivity
import com.quaretro.day.ui.theater.TheaterFragment

class TeenModeClickListener(private val fragment: TheaterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val activity = fragment.requireActivity()
        TeenActivity.start(activity, fragment.detailLauncher, false)
    }
}
