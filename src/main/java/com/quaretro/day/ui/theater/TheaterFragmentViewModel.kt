/*
 * Holds the theater screen's drama lists as LiveData and fills them from the drama SDK's service
 * callbacks. requestDramas picks between a fixed list of drama ids and the SDK's recommendation
 * feed. It uses the feed once the id list has loaded successfully or while TrackManager reports
 * everything enabled. refreshHistory makes the same tracking check with its own callbacks and a
 * one-second throttle. Some results are handled by callback classes that receive this view model;
 * the others are published here with postValue.
 */
package com.quaretro.day.ui.theater

import android.app.Application
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.svkj.basemvvm.base.BaseViewModel
import com.svkj.lib_trackz.TrackManager
import app.theater.click.DramaListCallback
import app.theater.click.DramaRecommendCallback
import app.theater.click.ShuffledDramaCallback

class TheaterFragmentViewModel (application: Application) : BaseViewModel(application) {
    /**
     * Wall-clock millis of the last refreshHistory call that went through; starting at 0 lets the
     * first call always run.
     */
    private var lastRefreshTime = 0L

    /**
     * Turns true after the first successful fixed-id request; from then on requestDramas uses the
     * recommendation feed.
     */
    private var hasLoadedRecommendIds = false
    // 追剧列表
    private val recommendIds = mutableListOf<Long>(
        16820,
        20287,
        20291,
        17347,
        20332,
        16818,
        17625,
        20722,
        23404
    )

    // 第一个热剧 播放历史
    val _history = MutableLiveData<List<DJXDrama>>()
    val historyLiveData: LiveData<List<DJXDrama>> get() = _history

    // 2，3 最近观看
    val _recent = MutableLiveData<List<DJXDrama>>()
    val recentLiveData: LiveData<List<DJXDrama>> get() = _recent

    // 精彩剧集
    val _choiceness = MutableLiveData<List<DJXDrama>>()
    val choicenessLiveData: LiveData<List<DJXDrama>> get() = _choiceness


    // 记录
    fun requestHistory() {
        // Results go to DramaListCallback, which receives this view model.
        DJXSdk.service().getDramaHistory(0, 0, DramaListCallback(this))
    }

    /**
     *  精彩剧集
     */
    fun requestDramas(pageType: Int) {
        // Either condition selects the feed for the given page with 10 requested; otherwise the
        // fixed recommendIds are fetched.
        if (TrackManager.getInstance().isAllEnable() || hasLoadedRecommendIds) {
            DJXSdk.service().requestAllDramaByRecommend(
                pageType,
                10,
                object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onSuccess(
                        data: List<DJXDrama>?,
                        page: DJXOthers?,
                    ) {
                        Log.d("DJ_logger_", "request success, drama size = ${data?.size}")
                        data?.let {
                            // postValue can be called from an SDK callback thread; a null list or
                            // an error posts nothing, so observers keep the previous list.
                            _choiceness.postValue(it)
                        }

                    }

                    override fun onError(error: DJXError) {
                    }
                },
            )
        } else {
            DJXSdk.service().requestDrama(
                recommendIds, object : IDJXService.IDJXCallback<List<DJXDrama>> {
                    override fun onSuccess(
                        data: List<DJXDrama>?,
                        page: DJXOthers?,
                    ) {
                        Log.d("DJ_logger_", "request success, drama size = ${data?.size}")
                        data?.let {
                            _choiceness.postValue(it)
                            // A null result or an error leaves the flag false, so the next call
                            // fetches the fixed ids again.
                            hasLoadedRecommendIds = true

                        }
                    }

                    override fun onError(error: DJXError) {
                    }
                },
            )

        }
    }

    /**
     * 刷新历史
     */
    fun refreshHistory() {
        val now = System.currentTimeMillis()
        // Calls at 0 ms and 400 ms: the second returns early; a call at 1200 ms runs and resets
        // the clock.
        if (now - lastRefreshTime < 1000) return
        lastRefreshTime = now
        // Uses the same TrackManager check as requestDramas but ignores hasLoadedRecommendIds,
        // routing results to ShuffledDramaCallback or DramaRecommendCallback.
        if (TrackManager.getInstance().isAllEnable()) {
            DJXSdk.service()
                .requestAllDrama(1, 10, false, ShuffledDramaCallback(this))
        } else {
            DJXSdk.service()
                .requestDrama(recommendIds, DramaRecommendCallback(this))
        }
    }


}
