/*
 * Hosts a short-video draw feed widget from DPSdk inside this fragment and turns some feed events
 * into interstitial ad loads. setupView builds the widget once the SDK has started, but attachDrawWidget
 * defers while AdSwitch.enabled is false by posting a VideoRefreshTask on the view. Once built,
 * the widget's inner fragment is placed in fl_container through the child fragment manager. From
 * then on, the host's pause, resume, hidden and visibility changes are forwarded to it. A
 * page-change counter kept in this fragment and updated by the listener triggers an ad on every
 * fifth swipe.
 */
package com.quaretro.day.ui.video

import android.util.Log
import android.view.View
import app.ads.AdLoader
import app.ads.AdSwitch
import app.video.VideoRefreshTask
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.galderel.qbmfjc.R
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.basemvvm.base.MvvmFragment

class VideoFragment : MvvmFragment() {

    /**
     * Counts page changes since the last page-change ad. It is reset to 0 after each load, so
     * between events it stays in the range 0 to 4.
     */
    private var pageChangeCount = 0

    /**
     * Set after the first attach attempt so setupView never builds a second widget. It is also set when
     * attachDrawWidget deferred on the ad switch, so later setupView calls do not try again and the posted
     * task is the only retry path. Nothing here retries when DPSdk has not started.
     */
    private var initialized = false
    /**
     * Stays null until the widget is built, which is why every forwarding override below uses safe
     * calls.
     */
    var drawWidget: IDPWidget? = null

    override fun isTitleBarVisible(): Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_video

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun setupView(view: View) {
        if (DPSdk.isStartSuccess() && !initialized) {
            attachDrawWidget()
            initialized = true
        }
    }

    override fun getPageType(): Int {
        return 7
    }

    override fun createViewModel(): BaseViewModel {
        return provideViewModel(VideoFragmentViewModel::class.java)
    }

    /**
     * Builds the draw widget with a listener that mostly logs, then commits its fragment into
     * fl_container, replacing whatever is already there.
     */
    fun attachDrawWidget() {
        // AdSwitch.enabled is read on every call, so each delayed retry checks it again.
        if(!AdSwitch.enabled){
            // Retry until the switch is enabled
            view?.postDelayed(VideoRefreshTask(this), 100)
            return
        }

        val listener = object : IDPDrawListener {
            override fun onDPRequestSuccess(dramaList: List<Map<String, Any>>) {
                Log.d("DJ_logger_$TAG", "onDPRequestSuccess")
            }

            override fun onDPRequestFail(
                code: Int,
                msg: String,
                extraInfo: Map<String, Any>?
            ) {
                Log.d("DJ_logger_$TAG", "onDPRequestFail")
            }

            override fun onDPRequestStart(extraInfo: Map<String, Any>?) {
                Log.d("DJ_logger_$TAG", "onDPRequestStart")
            }

            override fun onDPVideoOver(dramaInfo: Map<String, Any>) {
                Log.d("DJ_logger_$TAG", "onDPVideoOver")
            }

            override fun onDPVideoPause(dramaInfo: Map<String, Any>) {
                Log.d(TAG, "onDPVideoPause")

            }

            override fun onDPVideoContinue(dramaInfo: Map<String, Any>) {
                Log.d(TAG, "onDPVideoContinue")
            }

            override fun onDPPageChange(position: Int) {
                Log.d("DJ_logger_$TAG", "onDPPageChange: $position")
                // The pre-increment makes the fifth change fire. Counts 1 to 4 do nothing, and
                // count 5 loads ad 9 and resets, so the next load comes on the tenth change
                // overall.
                if (++pageChangeCount >= 5) {
                    // Double-checked creation of the shared AdLoader.instance under the class
                    // lock, so concurrent callers end up with a single instance.
                    if (AdLoader.instance == null) {
                        synchronized(AdLoader::class.java) {
                            if (AdLoader.instance == null) {
                                AdLoader.instance = AdLoader()
                            }
                        }
                    }
                    // requireActivity throws if the fragment is no longer attached when this
                    // callback arrives.
                    AdLoader.instance?.loadAd(
                        requireActivity(),
                        9,
                        "短视频每5个展示一次插屏",
                        null
                    )
                    pageChangeCount = 0
                }
            }

            override fun onDPVideoCompletion(dramaInfo: Map<String, Any>) {
                Log.d("DJ_logger_$TAG", "onDPVideoCompletion: ")
            }

            override fun onDPClickLike(isLiked: Boolean, dramaInfo: Map<String, Any>) {
                Log.d(TAG, "onDPClickLike")

            }

            override fun onDPClose() {
                Log.d("DJ_logger_$TAG", "onDPClose")
            }

            // current channel category
            override fun onChannelTabChange(channelType: Int) {
                Log.d(TAG, "onChannelTabChange, is $channelType")
            }

            override fun onDPClickAuthorName(dramaInfo: Map<String, Any>) {
                Log.d("DJ_logger_$TAG", "onDPClickAuthorName")
            }

            override fun onDPClickAvatar(dramaInfo: Map<String, Any>) {
                Log.d("DJ_logger_$TAG", "onDPClickAvatar")
                // Unlike page changes, every avatar click loads ad 10, with no counter.
                if (AdLoader.instance == null) {
                    synchronized(AdLoader::class.java) {
                        if (AdLoader.instance == null) {
                            AdLoader.instance = AdLoader()
                        }
                    }
                }
                AdLoader.instance?.loadAd(
                    requireActivity(),
                    10,
                    "短视频点击作者头像展示插屏",
                    null
                )
            }

            override fun onDPRefreshFinish() {
                Log.d("DJ_logger_$TAG", "onDPRefreshFinish")
            }

            override fun onDPClickShare(video: Map<String, Any>?) {
                Log.d(TAG, "onDPClickShare $video")

            }

            override fun onDPClickComment(video: Map<String, Any>) {
                Log.d(TAG, "onDPClickComment")

            }

            override fun onDPVideoPlay(video: Map<String, Any>) {
                Log.d("DJ_logger_$TAG", "onDPVideoPlay")
            }
        }

        val drawParams = DPWidgetDrawParams.obtain()
            .adOffset(0)
            .drawContentType(1)
            .hideClose(true, null)
            .hideFollow(true)
            .hideChannelName(true)
            .listener(listener)
        val widgetFactory: IDPWidgetFactory = DPSdk.factory()
        drawWidget = widgetFactory.createDraw(drawParams)
        // Copies the host's current visibility hint, because setUserVisibleHint calls made before
        // the widget existed had nothing to forward to.
        drawWidget?.fragment?.userVisibleHint = userVisibleHint
        drawWidget?.run {
            // This return leaves attachDrawWidget, not just run. isAdded is the host fragment's
            // flag, and committing to its childFragmentManager needs the host attached.
            if (!isAdded) return
            val transaction = childFragmentManager.beginTransaction()

            // Runs the transaction synchronously and tolerates state that has already been saved,
            // so the inner fragment is in place when this method returns.
            transaction.replace(
                R.id.fl_container, fragment
            ).commitNowAllowingStateLoss()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.d(TAG, "onHiddenChanged $hidden")
        // Before the widget exists, a hidden change is only logged.
        drawWidget?.fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        Log.d(TAG, "onPause")
        drawWidget?.fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "onResume")
        drawWidget?.fragment?.onResume()
    }

    /**
     * Mirrors the hint to the widget's fragment once it exists. Hints that arrived earlier are
     * picked up when the widget is created.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Log.d(TAG, "setUserVisibleHint $isVisibleToUser")
        drawWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

}
