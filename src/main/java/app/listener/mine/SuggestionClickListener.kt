/*
 * Click handler that starts SuggestionActivity from the mine fragment; requireContext throws if
 * the fragment is not attached when clicked.
 */
package app.listener.mine

import android.content.Intent
import android.view.View
import com.quaretro.day.ui.mine.MineFragment
import com.quaretro.day.ui.mine.SuggestionActivity

class SuggestionClickListener(val mineFragment: MineFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        mineFragment.startActivity(Intent(mineFragment.requireContext(), SuggestionActivity::class.java))
    }

}
