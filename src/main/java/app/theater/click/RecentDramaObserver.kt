/*
 * Observes the recent drama list and shows it in rvRecently, hiding that list entirely when an
 * update is empty.
 */
package app.theater.click

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.sdk.djx.model.DJXDrama
import com.quaretro.day.ui.theater.TheaterFragment

class RecentDramaObserver(private val fragment: TheaterFragment) : Observer<List<DJXDrama>> {
    override fun onChanged(list: List<DJXDrama>) {
        // An empty update only hides the list; the adapter keeps its previous data.
        if (list.isEmpty()) {
            fragment.binding.rvRecently.visibility = View.GONE
        } else {
            fragment.binding.rvRecently.visibility = View.VISIBLE
            fragment.recentAdapter.setData(list)
        }
    }
}
