/*
 * Click handler that launches WebViewActivity with argument 0, the user agreement page, where
 * PrivacyPolicyClickListener passes 1.
 */
package app.listener.mine

import android.view.View
import com.quaretro.day.ui.WebViewActivity
import com.quaretro.day.ui.mine.MineFragment

class UserAgreementClickListener(val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.launcher(mineFragment.requireContext(), 0)
    }

}
