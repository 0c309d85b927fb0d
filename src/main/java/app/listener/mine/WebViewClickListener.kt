/*
 * Click handler that launches WebViewActivity with argument 0, where WebViewSecondClickListener
 * passes 1.
 */
package app.listener.mine

import android.view.View
import com.quaretro.day.ui.WebViewActivity
import com.quaretro.day.ui.mine.MineFragment

class WebViewClickListener(val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.launcher(mineFragment.requireContext(), 0)
    }

}
