/*
 * Feeds each page of choiceness dramas to the fragment's paging adapter, using fragment.pageType
 * as the page counter. Page 1 replaces the adapter data. Later pages are appended and the
 * load-more footer is reset. An empty page ends loading.
 */
package app.theater.click

import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.sdk.djx.model.DJXDrama
import com.quaretro.day.base.recyclerviewbase.BaseQuickAdapter
import com.quaretro.day.ui.theater.TheaterFragment

class ChoicenessDataObserver(private val fragment: TheaterFragment) : Observer<List<DJXDrama>> {
    override fun onChanged(dramas: List<DJXDrama>) {
        if (fragment.pageType == 1) {
            if (dramas.isEmpty()) {
                fragment.binding.rvChoiceness.visibility = View.GONE
                fragment.choicenessAdapter.loadMoreEnd()
            } else {
                fragment.binding.rvChoiceness.visibility = View.VISIBLE
                fragment.choicenessAdapter.setData(dramas)
            }
        } else {
            if (dramas.isNotEmpty()) {
                // Append the next page, then reset the load-more footer
                val adapter = fragment.choicenessAdapter
                // Example: with 10 items held and 5 arriving, size becomes 15 and positions 10 to
                // 14 are reported inserted.
                adapter.data.addAll(dramas)
                adapter.notifyItemRangeInserted(adapter.data.size - dramas.size, dramas.size)
                // When the adapter held nothing before this page, a full refresh follows.
                if (adapter.data.size == dramas.size) {
                    adapter.notifyDataSetChanged()
                }
                // The footer is reset only when a load-more view exists; its row sits right after
                // the data, at index data.size.
                if (adapter.getLoadMoreViewCount() != 0) {
                    adapter.loading = false
                    adapter.loadMoreView.loadMoreStatus = BaseQuickAdapter.STATUS_DEFAULT
                    adapter.notifyItemChanged(adapter.data.size)
                }
            } else {
                fragment.choicenessAdapter.loadMoreEnd()
            }
        }
        // The counter is raised after every update, empty or not, so the next load-more request
        // asks for the following page.
        fragment.pageType++
    }
}
