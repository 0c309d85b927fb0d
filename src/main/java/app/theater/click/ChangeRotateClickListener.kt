/*
 * Click handler for the change button: it spins ivChange one full turn over one second at constant
 * speed. It also asks the view model to refresh history at once, without waiting for the
 * animation.
 */
package app.theater.click

import android.view.View
import android.view.animation.LinearInterpolator
import com.quaretro.day.ui.theater.TheaterFragment

class ChangeRotateClickListener(private val fragment: TheaterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val rotateView = fragment.binding.ivChange
        rotateView.animate()
            .rotationBy(360f)
            .setDuration(1000L)
            .setInterpolator(LinearInterpolator())
            .start()
        fragment.getViewModel().refreshHistory()
    }
}
