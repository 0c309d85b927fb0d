/*
 * On RESULT_OK only, flips the fragment's isTeenMode flag and saves it as teenagerMode in private
 * shared preferences. It then updates the hfYoung switch and, 300 ms later, runs
 * HomeTheaterSwitcher to move to the matching main page. Any other result code leaves all state
 * unchanged.
 */
package app.listener.mine

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.quaretro.day.databinding.FragmentMineBinding
import com.quaretro.day.ui.mine.MineFragment

class TeenModeResultCallback(val mineFragment: MineFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            mineFragment.isTeenMode = !mineFragment.isTeenMode
            val context: Context = mineFragment.requireContext()
            // Persist the new teenager mode state
            val editor: SharedPreferences.Editor = context.getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE).edit()
            editor.putBoolean("teenagerMode", mineFragment.isTeenMode)
            // commit writes synchronously, so the value is stored before the delayed switch runs.
            editor.commit()
            (mineFragment.mViewDataBinding as FragmentMineBinding).hfYoung.setSwitchChecked(mineFragment.isTeenMode)
            (mineFragment.mViewDataBinding as FragmentMineBinding).hfYoung.postDelayed(HomeTheaterSwitcher(mineFragment), 300)
        }
    }
}
