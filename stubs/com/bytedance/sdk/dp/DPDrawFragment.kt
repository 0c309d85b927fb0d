// Stand-in for the short-video SDK's feed widget: a plain fragment, one drama clip a page; the avatar opens the drama's detail.
package com.bytedance.sdk.dp

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DramaPageFragment
import com.bytedance.sdk.djx.infoOf
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams

class DPDrawFragment : DramaPageFragment(), IDPWidget {
    var params: DPWidgetDrawParams? = null
    private var position = 0

    override fun getFragment(): Fragment = this

    override fun controls() = listOf("下一个" to { showPage(position + 1) }, "头像" to ::clickAvatar)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (params != null) showPage(0)
    }

    private fun current() = DJXSdk.dramas[position % DJXSdk.dramas.size]

    /** Each swipe closes an opened detail and shows the next clip, the first episode of the next drama. */
    private fun showPage(page: Int) {
        childFragmentManager.findFragmentById(frame.id)?.let { childFragmentManager.beginTransaction().remove(it).commitNow() }
        position = page
        show(current(), 0)
        if (page > 0) params?.listener?.onDPPageChange(page)
        params?.listener?.onDPVideoPlay(infoOf(current(), 0))
    }

    /** Opens the clip's drama below the controls; the feed has no unlock listener, so only its free episodes play. */
    private fun clickAvatar() {
        val drama = current()
        params?.listener?.onDPClickAvatar(infoOf(drama, 0))
        val config = DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON, FREE_EPISODES, null)
        val detail = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(drama.id, 0, config)) ?: return
        childFragmentManager.beginTransaction().replace(frame.id, detail.fragment).commitNow()
    }

    companion object {
        const val FREE_EPISODES = 5
    }
}
