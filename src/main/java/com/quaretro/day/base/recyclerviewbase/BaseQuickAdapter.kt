/*
 * The project's list adapter: rows of one item layout filled by convert(), plus, with load-more on,
 * one load-more row after the data. Binding that row while more can be loaded asks the
 * requestLoadMoreListener for the next page; loadMoreEnd() turns it into the end row.
 */
package com.quaretro.day.base.recyclerviewbase

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galderel.qbmfjc.R

abstract class BaseQuickAdapter<T, VH : BaseViewHolder>(
    private val layoutResId: Int,
    data: List<T>?,
) : RecyclerView.Adapter<BaseViewHolder>() {
    val data: MutableList<T> = data?.toMutableList() ?: ArrayList()
    lateinit var context: Context
    var recyclerView: RecyclerView? = null
    var loadMoreEnable = false
    var nextLoadEnable = false
    var loading = false
    var requestLoadMoreListener: OnLoadMoreListener? = null
    val loadMoreView = LoadMoreView()

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /** State of the load-more row: default (1), loading (2) or end (3). */
    class LoadMoreView {
        var loadMoreStatus = STATUS_DEFAULT
    }

    abstract fun convert(holder: VH, item: T)

    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /** 1 while load-more is on, has a listener and there is data to follow, else 0. */
    fun getLoadMoreViewCount(): Int =
        if (loadMoreEnable && requestLoadMoreListener != null && data.isNotEmpty()) 1 else 0

    fun loadMoreEnd() {
        if (getLoadMoreViewCount() == 0) return
        loading = false
        nextLoadEnable = false
        loadMoreView.loadMoreStatus = STATUS_END
        notifyItemChanged(data.size)
    }

    override fun getItemCount(): Int = data.size + getLoadMoreViewCount()

    override fun getItemViewType(position: Int): Int =
        if (position >= data.size) LOAD_MORE_VIEW else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        context = parent.context
        if (viewType == LOAD_MORE_VIEW) {
            val row = TextView(context)
            row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120)
            row.gravity = Gravity.CENTER
            return BaseViewHolder(row)
        }
        return BaseViewHolder(LayoutInflater.from(context).inflate(layoutResId, parent, false))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        if (holder.itemViewType != LOAD_MORE_VIEW) {
            convert(holder as VH, data[position])
            return
        }
        if (loadMoreView.loadMoreStatus == STATUS_DEFAULT && nextLoadEnable && !loading) {
            loading = true
            loadMoreView.loadMoreStatus = STATUS_LOADING
            requestLoadMoreListener?.onLoadMore()
        }
        (holder.itemView as TextView).setText(
            if (loadMoreView.loadMoreStatus == STATUS_END) R.string.main_load_more_end
            else R.string.main_load_more_loading,
        )
    }

    companion object {
        const val LOAD_MORE_VIEW = 0x222
        const val STATUS_DEFAULT = 1
        const val STATUS_LOADING = 2
        const val STATUS_END = 3
    }
}
