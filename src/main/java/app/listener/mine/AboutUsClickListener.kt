/*
 * Click handler that starts AboutUsActivity with the mine fragment's context, so it must fire only
 * while that fragment is attached.
 */
package app.listener.mine

import android.content.Intent
import android.view.View
import com.quaretro.day.ui.mine.AboutUsActivity
import com.quaretro.day.ui.mine.MineFragment

class AboutUsClickListener(val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mineFragment.startActivity(Intent(mineFragment.requireContext(), AboutUsActivity::class.java))
    }

}
