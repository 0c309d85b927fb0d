/*
 * Embeds a drama feed widget from DJXSdk in fl_container once the SDK has started. setupView posts
 * widgetLoader on a main-looper handler. The loader checks DJXSdk.isStartSuccess and either
 * reposts itself after 200 ms, or builds the detail config and draw params from this fragment's
 * fields, creates the widget and swaps its fragment in. Hidden, pause, resume and user-visible
 * changes are then forwarded to that child fragment, and until the widget exists those forwards do
 * nothing.
 */
package com.quaretro.day.ui.home

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import app.ads.AdListenerAdapter
import app.ads.DramaListenerAdapter
import app.ads.DrawListenerWrapper
import app.ads.DramaUnlockListener
import app.listener.ad.AdPageChangeListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.galderel.qbmfjc.R
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment

class HomeFragment : MvvmFragment() {

    /**
     * Null until widgetLoader creates it, and it stays null if createDraw returns null.
     */
    var drawWidget: IDJXWidget? = null

    val lockSet = -1

    /**
     * Read only when widgetLoader builds params, like the other feed fields, so later changes do
     * not reach an existing widget; the value 1 also hides the channel name.
     */
    var drawChannelType = 1

    var drawContentType = 1

    var dramaFree = 1

    // 置顶短剧 id
    var topDramaId = -1

    /**
     * Bound to the main looper, so the loader and the fragment transaction it commits run on the
     * UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    companion object{
        const val DEFAULT_VALUE = 0
    }

    // Runnable 启动抖剧
    val widgetLoader = object : Runnable {
        // Each pass either attaches the widget or schedules another check, so polling continues
        // until the SDK reports a successful start.
        override fun run() {
            if (DJXSdk.isStartSuccess()) {
                val config = DJXDramaDetailConfig.obtain(
                    DJXDramaUnlockAdMode.MODE_COMMON,
                    5,
                    DramaUnlockListener(lockSet, null)
                )
                config.listener(DramaListenerAdapter(null))
                config.adListener(AdListenerAdapter(null))
                val params = DJXWidgetDrawParams.obtain().apply {
                    adOffset(DEFAULT_VALUE)
                    drawContentType(drawContentType)
                    drawChannelType(drawChannelType)
                    hideChannelName(drawChannelType == 1)
                    mProgressBarStyle = 1
                    dramaFree(dramaFree)
                    topDramaId(topDramaId)
                    hideClose(true, null)
                    listener(DrawListenerWrapper(AdPageChangeListener(
                        this@HomeFragment
                    )))
                    adListener(AdListenerAdapter(null))
                    detailConfig(config)
                }

                // The new widget's fragment copies the host's current visibility hint, so a feed
                // built while this tab is not visible starts out not visible.
                drawWidget = DJXSdk.factory().createDraw(params)?.apply {
                    fragment?.userVisibleHint = this@HomeFragment.userVisibleHint
                }
                drawWidget?.let {
                    // replace swaps out whatever fl_container held, and commitAllowingStateLoss
                    // lets the commit go through even after state was saved.
                    childFragmentManager
                        .beginTransaction()
                        .replace(R.id.fl_container, it.fragment)
                        .commitAllowingStateLoss()


                }
                // Drops every pending post on this handler, so no queued loader runs after a
                // successful pass, even when createDraw returned null.
                handler.removeCallbacksAndMessages(null)
            } else {
                // Example: if the SDK is ready 450 ms after setupView, checks run at about 0, 200
                // and 400 ms, and the widget is built at about 600 ms.
                handler.postDelayed(this, 200) // 每200ms轮询一次
            }

        }

    }

    /**
     * Posting instead of running inline defers the first check to the next main-loop turn, after
     * the view setup finishes.
     */
    override fun setupView(view: View) {
        val result = DJXSdk.isStartSuccess()
        Log.e("DJ_logger_", result.toString(), null)
        handler.post(widgetLoader)
    }

    /**
     * A loader still waiting for the SDK stops with the view, so it holds no destroyed fragment;
     * setupView posts it again for a new view.
     */
    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun getLayoutId(): Int = R.layout.fragment_home
    override fun isTitleBarVisible(): Boolean = false
    override fun initData() {

    }

    override fun initListener() {

    }

    override fun getPageType(): Int {
        return 2
    }

    override fun createViewModel(): BaseViewModel? {
        return provideViewModel(HomeFragmentViewModel::class.java)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // 首页隐藏状态变化时同步给 draw 页
        drawWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        drawWidget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        drawWidget?.fragment?.onResume()
    }

    /**
     * This can run before the widget exists, in which case the hint is copied when the widget is
     * created instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // fragment 切换 可见不可见回调
        drawWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

}
