/*
 * Click handler that launches WebViewActivity with argument 1, the privacy policy page, where
 * UserAgreementClickListener passes 0.
 */
package app.listener.mine

import android.view.View
import com.quaretro.day.ui.WebViewActivity
import com.quaretro.day.ui.mine.MineFragment

class PrivacyPolicyClickListener(val mineFragment: MineFragment): View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.launcher(mineFragment.requireContext(), 1)
    }

}
