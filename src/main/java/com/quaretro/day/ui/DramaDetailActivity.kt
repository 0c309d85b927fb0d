/*
 * Screen that hosts a drama detail widget. initView reads the drama id, start index and entry
 * source from the launching intent, builds the unlock-ad settings, and places the widget's
 * fragment in the layout's frame.
 */
package com.quaretro.day.ui

import app.ads.DramaUnlockListener
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.galderel.adlib.R
import com.svkj.basemvvm.base.MvvmActivity

class DramaDetailActivity : MvvmActivity() {


    private var dramaWidget: IDJXWidget? = null
    private val lockSet = -1
    override fun getLayoutId(): Int {
        return com.galderel.qbmfjc.R.layout.activity_drama_detail
    }

    override fun initData() {

    }

    override fun initView() {
        // Defaults to id 0 and index 1 when the extras are absent.
        val dramaId = intent.getLongExtra("drama_id", 0L)
        val index = intent.getIntExtra("drama_index", 1)
        // Matches the enter_from extra against enum names; a missing or unknown value leaves from
        // null.
        val from = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.values()
            .find { it.name == intent.getStringExtra("enter_from") }
        val customAdListener =
            DramaUnlockListener(lockSet, null)
        val unlockAdMode = DJXDramaUnlockAdMode.MODE_COMMON
        val freeSet = 5
        // The unlock config uses the common ad mode with a count of 5 and a listener given the
        // lockSet -1.
        val customAdConfig = DJXDramaDetailConfig.obtain(
            unlockAdMode,
            freeSet,
            customAdListener
        )
            dramaWidget = DJXSdk.factory().createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(
                    dramaId,
                    index,
                    customAdConfig
                ).from(from)
            )
            if (dramaWidget != null) {
                // commitAllowingStateLoss lets the swap go ahead even after state is saved;
                // nothing is shown if the factory returns null.
                supportFragmentManager.beginTransaction()
                    .replace(R.id.frameLayout, dramaWidget!!.getFragment())
                    .commitAllowingStateLoss()
            }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun createViewModel(): DramaDetailActivityViewModel {
        return provideViewModel(DramaDetailActivityViewModel::class.java)
    }

    override fun isFullScreen(): Boolean {
        return false
    }

    override fun getBindingVariable(): Int {
        return 1
    }
}
