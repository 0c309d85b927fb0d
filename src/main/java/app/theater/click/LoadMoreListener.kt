/*
 * Load-more handler for the choiceness list. It logs and requests the page numbered by
 * fragment.pageType, which ChoicenessDataObserver raises after each page arrives.
 */
package app.theater.click

import android.util.Log
import com.quaretro.day.base.recyclerviewbase.BaseQuickAdapter
import com.quaretro.day.ui.theater.TheaterFragment

class LoadMoreListener(private val fragment: TheaterFragment) : BaseQuickAdapter.OnLoadMoreListener {
    override fun onLoadMore() {
        Log.d("DJ_logger_", "loadDramasChoiceness ==>> pageIndex:" + fragment.pageType)
        fragment.getViewModel().requestDramas(fragment.pageType)
    }
}
