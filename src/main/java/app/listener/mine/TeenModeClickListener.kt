/*
 * Starts TeenActivity through the fragment's teenModeLauncher, passing !isTeenMode, the opposite of
 * the current teen mode state.
 */
package app.listener.mine

import android.view.View
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.teen.TeenActivity

class TeenModeClickListener(val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        TeenActivity.start(mineFragment.requireActivity(), mineFragment.teenModeLauncher, !mineFragment.isTeenMode)
    }
}
