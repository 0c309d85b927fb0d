/*
 * Moves MainActivity to the page that matches the tracking state. If TrackManager reports
 * everything enabled, the target is page 0 with HomeFragment; otherwise it is page 1 with
 * TheaterFragment. Before it sets the view model's selectedTab, it swaps in a fresh instance of the
 * target fragment unless that fragment is the one now shown.
 */
package app.listener.mine

import com.quaretro.day.ui.MainActivity
import com.quaretro.day.ui.home.HomeFragment
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.theater.TheaterFragment
import com.svkj.lib_trackz.TrackManager

class HomeTheaterSwitcher(val mineFragment: MineFragment) : Runnable {
    override fun run() {
        // This cast throws ClassCastException if the host activity is not MainActivity.
        val activity = mineFragment.requireActivity() as MainActivity
        if (TrackManager.getInstance().isAllEnable()) {
            // The check compares identity, so a fragment that is on screen keeps its instance.
            if (activity.currentFragment !== activity.homeFragment) {
                if (activity.homeFragment != null) {
                    activity.homeFragment = null
                }
                activity.homeFragment = HomeFragment()
            }
            activity.getViewModel().selectedTab.setValue(0)
        } else {
            if (activity.currentFragment !== activity.theaterFragment) {
                if (activity.theaterFragment != null) {
                    activity.theaterFragment = null
                }
                activity.theaterFragment = TheaterFragment()
            }
            activity.getViewModel().selectedTab.setValue(1)
        }
    }
}
