/*
 * Shows the theater screen: a recent-viewing strip, a two-column drama grid with load-more, and a
 * teen-mode notice, all fed by TheaterFragmentViewModel's LiveData. initData polls until the drama
 * SDK reports a successful start, then asks the view model for the refreshed list, the drama grid
 * and watch history. initView attaches observers to that LiveData, so each posted result lands in
 * its list. Taps on either list open DramaDetailActivity with the drama's id, episode index and
 * entry source. Teen-mode visibility is rechecked on every resume and whenever the detail launcher
 * returns.
 */
package com.quaretro.day.ui.theater

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams.DJXDramaEnterFrom
import com.quaretro.day.base.recyclerviewbase.BaseQuickAdapter
import com.quaretro.day.base.recyclerviewbase.BaseViewHolder
import com.quaretro.day.databinding.FragmentTheaterBinding
import com.quaretro.day.ui.DramaDetailActivity
import com.quaretro.day.widget.PosterView
import com.galderel.qbmfjc.R
import com.svkj.basemvvm.base.MvvmFragment
import app.base.util.ext.isTeenagerMode
import app.base.util.ext.singleClick
import app.base.util.ext.throttleClick
import app.theater.click.ChangeRotateClickListener
import app.theater.click.ChoicenessDataObserver
import app.theater.click.LoadMoreListener
import app.theater.click.PosterBindObserver
import app.theater.click.RecentDramaObserver
import app.theater.click.TeenModeClickListener
import app.theater.click.TeenModeResultCallback

class TheaterFragment : MvvmFragment() {
    val binding get() = mViewDataBinding as FragmentTheaterBinding

    /**
     * Page value passed to requestDramas on each successful SDK poll; nothing in this class
     * changes it from 1.
     */
    @get:JvmName("getDramaPageType") @set:JvmName("setDramaPageType") var pageType = 1
    /**
     * Main-looper handler that drives the SDK start poll; every callback it holds is cleared once
     * the SDK has started or the fragment is destroyed.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * When the launched activity returns, TeenModeResultCallback turns teen mode off on RESULT_OK,
     * and teen-mode visibility is re-evaluated.
     */
    val detailLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        TeenModeResultCallback(this).onActivityResult(result)
        updateTeenNoticeVisibility()
        Log.d("Drama", "DJXDramaDetailActivity closed")
    }

    override fun getBindingVariable(): Int = 6

    override fun getLayoutId(): Int = R.layout.fragment_theater

    override fun isLazyLoad(): Boolean = false

    override fun initListener() {
    }

    override fun getViewModel(): TheaterFragmentViewModel {
        return provideViewModel(TheaterFragmentViewModel::class.java)
    }

    /**
     * Checks DJXSdk.isStartSuccess() every 500 ms on the main thread; once it is true, it issues
     * the view-model requests once and removes all pending callbacks so no further poll runs,
     * which keeps every request from going out before the SDK has started.
     */
    private val sdkStartPoller = object : Runnable {
        override fun run() {
            if (DJXSdk.isStartSuccess()) {
                getViewModel().refreshHistory()
                getViewModel().requestDramas(pageType); getViewModel().requestHistory()
                handler.removeCallbacksAndMessages(null)
            } else {
                handler.postDelayed(this, 500L)
            }
        }
    }

    override fun initData() {
        // Posting rather than calling run() directly makes the first check happen on the next
        // main-loop turn, after initialization returns.
        handler.post(sdkStartPoller)
    }

    /** A poll still waiting for the SDK stops here, so it holds no destroyed fragment. */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Created on first access; its click callback opens the detail screen with the user-center
     * entry source.
     */
    val recentAdapter: RecentDramaAdapter by lazy {
        RecentDramaAdapter().apply {
            clickListener = {
                openDramaDetail(it, DJXDramaEnterFrom.DJXDramaEnterFromUserCenter)
            }
        }
    }
    internal val choicenessAdapter: ChoicenessAdapter by lazy {
        ChoicenessAdapter().apply { clickListener = { openDramaDetail(it , DJXDramaEnterFrom.DJXDramaEnterFromUserCenter) } }
    }

    /**
     * Passes the drama's id, its current episode index and the enum constant's name, so the
     * receiver must read enter_from as a string and map it back by name; requireActivity throws if
     * the fragment is detached.
     */
    fun openDramaDetail(drama: DJXDrama, enterFrom: DJXDramaEnterFrom) {
        val context: Activity = requireActivity()
        detailLauncher.launch(
            Intent(context, DramaDetailActivity::class.java).apply {
                putExtra("drama_id", drama.id)
                putExtra("drama_index", drama.index)
                putExtra("enter_from", enterFrom.name)
            },
        )
    }

    override fun setupView(view: View) {
        // 历史只需要第一个
        getViewModel().historyLiveData.observe(viewLifecycleOwner, PosterBindObserver(this))
        // 最近观看
        binding.rvRecently.adapter = recentAdapter
        getViewModel().recentLiveData.observe(viewLifecycleOwner, RecentDramaObserver(this))
        // 剧集
        binding.rvChoiceness.adapter = getChoicenessAdapter()
        // 开启加载更多，并按前后数量增删加载更多条目
        val adapter = getChoicenessAdapter()
        // Counts load-more footer rows before and after enabling load-more and notifies only the
        // change: a footer that disappears is removed, and a new one is inserted just after the
        // last data item, e.g. with 8 dramas loaded it goes in at position 8.
        val oldLoadMoreCount = adapter.getLoadMoreViewCount()
        adapter.loadMoreEnable = true
        val newLoadMoreCount = adapter.getLoadMoreViewCount()
        if (oldLoadMoreCount == 1) {
            if (newLoadMoreCount == 0) {
                adapter.notifyItemRemoved(adapter.data.size)
            }
        } else if (newLoadMoreCount == 1) {
            // The footer's status is set before the insert so the new row binds with that status.
            adapter.loadMoreView.loadMoreStatus = BaseQuickAdapter.STATUS_DEFAULT
            adapter.notifyItemInserted(adapter.data.size)
        }
        // 设置加载更多监听
        val loadMoreAdapter = getChoicenessAdapter()
        val loadMoreListener = LoadMoreListener(this)
        val choicenessView = binding.rvChoiceness
        loadMoreAdapter.requestLoadMoreListener = loadMoreListener
        loadMoreAdapter.nextLoadEnable = true
        loadMoreAdapter.loadMoreEnable = true
        loadMoreAdapter.loading = false
        if (loadMoreAdapter.recyclerView == null) {
            loadMoreAdapter.recyclerView = choicenessView
        }
        // Two spans, so the grid shows two dramas per row.
        choicenessView.layoutManager = GridLayoutManager(requireActivity(), 2)

        // Grid results arrive through ChoicenessDataObserver, which receives this fragment to
        // reach the adapter.
        getViewModel().choicenessLiveData.observe(viewLifecycleOwner, ChoicenessDataObserver(this))

        binding.llChange.singleClick(ChangeRotateClickListener(this))


    }

    fun getChoicenessAdapter(): ChoicenessAdapter {
        return choicenessAdapter
    }

    /**
     * A teen-mode change made while this screen was in the background shows up on return.
     */
    override fun onResume() {
        super.onResume()
        updateTeenNoticeVisibility()
    }

    /**
     * Shows the teen-mode notice and binds its click handler only while the activity reports teen
     * mode; otherwise GONE hides it and frees its layout space.
     */
    fun updateTeenNoticeVisibility() {
        if (requireActivity().isTeenagerMode()) {
            binding.tvTeenager.visibility = View.VISIBLE
            binding.tvTeenager.singleClick(TeenModeClickListener(this))
        } else {
            binding.tvTeenager.visibility = View.GONE
        }
    }

    class ChoicenessAdapter :
        BaseQuickAdapter<DJXDrama, BaseViewHolder>(R.layout.item_choiceness_poster, null) {
        var clickListener: ((DJXDrama) -> Unit)? = null
        /**
         * clickListener is read at click time, not at bind time, so a listener assigned after
         * binding still applies.
         */
        override fun convert(holder: BaseViewHolder, item: DJXDrama) {
            holder.itemView.findViewById<PosterView>(R.id.postView).bindDrama(item)
            holder.itemView.throttleClick { clickListener?.invoke(item) }
        }
    }

    class RecentDramaAdapter :
        BaseQuickAdapter<DJXDrama, BaseViewHolder>(
            R.layout.item_recent_poster,
            null,
        ) {
        var clickListener: ((DJXDrama) -> Unit)? = null
        /**
         * The progress text adds 1 to the zero-based episode index, so index 2 with a total of 20
         * shows episode 3 of 20. Glide shows the placeholder poster both while loading and when
         * loading fails.
         */
        override fun convert(holder: BaseViewHolder, item: DJXDrama) {
            holder.setText(
                com.galderel.adlib.R.id.tv_title,
                item.title,
            )
            holder.setText(
                R.id.tv_process,
                "已观看至${item.index + 1}集 共${item.total}集",
            )
            Glide.with(context)
                .load(item.coverImage)
                .placeholder(R.drawable.placeholder_poster)
                .error(R.drawable.placeholder_poster)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_cover))
            holder.itemView.throttleClick {
                clickListener?.invoke(item)
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

}
