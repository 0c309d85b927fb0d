/*
 * Re-reads teen mode through ToastHelper.isTeenMode and brings the fragment's isTeenMode flag and
 * the hfYoung switch in line with it.
 */
package app.listener.mine

import com.quaretro.day.databinding.FragmentMineBinding
import com.quaretro.day.ui.mine.MineFragment
import app.util.ToastHelper

class TeenModeRefreshRunnable(val mineFragment: MineFragment) : Runnable {
    override fun run() {
        mineFragment.isTeenMode = ToastHelper.isTeenMode(mineFragment.requireContext())
        (mineFragment.mViewDataBinding as FragmentMineBinding).hfYoung.setSwitchChecked(mineFragment.isTeenMode)
    }
}
