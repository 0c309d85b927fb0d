/*
 * Handles an activity result for the theater fragment. On RESULT_OK it stores teenagerMode as
 * false in the JUZHEN_Account_DATA preferences and asks the fragment to update history visibility;
 * any other result code changes nothing.
 */
package app.theater.click

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.quaretro.day.ui.theater.TheaterFragment

class TeenModeResultCallback(private val fragment: TheaterFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            fragment.requireActivity()
                .getSharedPreferences("JUZHEN_Account_DATA", Context.MODE_PRIVATE)
                .edit().putBoolean("teenagerMode", false).commit()
            fragment.updateTeenNoticeVisibility()
        }
    }
}
