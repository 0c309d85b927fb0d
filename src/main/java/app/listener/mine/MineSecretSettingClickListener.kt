/*
 * Click handler that opens SecretSettingActivity from the mine fragment; requireContext throws
 * IllegalStateException if the fragment is detached.
 */
package app.listener.mine

import android.content.Intent
import android.view.View
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.sdkInfo.SecretSettingActivity

class MineSecretSettingClickListener(val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mineFragment.startActivity(Intent(mineFragment.requireContext(), SecretSettingActivity::class.java))
    }

}
