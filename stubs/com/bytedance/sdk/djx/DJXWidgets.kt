// Stand-in for the drama SDK's feed and detail widgets: plain fragments built in code that show the current drama and episode.
package com.bytedance.sdk.djx

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams

internal fun infoOf(drama: DJXDrama, index: Int): MutableMap<String, Any> =
    mutableMapOf("drama_id" to drama.id, "title" to drama.title.orEmpty(), "index" to index, "total" to drama.total)

/** A page with the drama title, the episode line, one button per control and a frame for a child page. */
abstract class DramaPageFragment : Fragment() {
    protected lateinit var titleView: TextView
    protected lateinit var episodeView: TextView
    protected lateinit var frame: FrameLayout

    protected abstract fun controls(): List<Pair<String, () -> Unit>>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        titleView = TextView(context).apply { textSize = 20f; setTextColor(Color.WHITE) }
        episodeView = TextView(context).apply { setTextColor(Color.LTGRAY) }
        frame = FrameLayout(context).apply { id = View.generateViewId() }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setBackgroundColor(Color.BLACK)
            addView(titleView)
            addView(episodeView)
            controls().forEach { (label, action) ->
                addView(Button(context).apply { text = label; setOnClickListener { action() } })
            }
            addView(frame, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        }
    }

    protected fun show(drama: DJXDrama, index: Int, locked: Boolean = false) {
        titleView.text = drama.title
        episodeView.text = if (locked) "第${index + 1}集 待解锁" else "第${index + 1}集 / 共${drama.total}集"
    }

    /**
     * Plays episode [index] of [drama] and hands its info to [played]. An episode past the free ones
     * of [config] that is not unlocked yet first goes through the config's unlock listener.
     */
    protected fun open(drama: DJXDrama, index: Int, config: DJXDramaDetailConfig?, played: (MutableMap<String, Any>) -> Unit) {
        if (index !in 0 until drama.total) return
        val play = {
            DJXSdk.opened(drama, index)
            show(drama, index)
            played(infoOf(drama, index))
        }
        if (config == null || DJXSdk.isUnlocked(drama, index, config.freeSet)) return play()
        show(drama, index, locked = true)
        val listener = config.unlockListener ?: return
        listener.unlockFlowStart(drama, object : IDJXDramaUnlockListener.UnlockCallback {
            /** The unlock is done after the listener's start returns, as a server round trip would be. */
            override fun onConfirm(info: DJXDramaUnlockInfo) {
                titleView.post {
                    val unlocked = DJXSdk.unlock(drama, index, info)
                    if (unlocked) play()
                    listener.unlockFlowEnd(drama, if (unlocked) null else IDJXDramaUnlockListener.UnlockErrorStatus.UNLOCK_FAILED, null)
                }
            }
        }, null)
    }
}

/** The drama feed: one drama a page at its last opened episode; the top drama comes first. */
class DJXDrawFragment : DramaPageFragment(), IDJXWidget {
    var params: DJXWidgetDrawParams? = null
    private var position = 0
    private var drama: DJXDrama? = null
    private val feed by lazy { DJXSdk.dramas.sortedByDescending { it.id == params?.topDrama } }

    override fun getFragment(): Fragment = this

    override fun controls(): List<Pair<String, () -> Unit>> = listOf(
        "下一集" to { drama?.let { play(it, it.index + 1) } },
        "下一部" to { showPage(position + 1) },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (params != null) showPage(0)
    }

    private fun showPage(page: Int) {
        val next = feed[page % feed.size]
        position = page
        drama = next
        if (page > 0) params?.listener?.onDJXPageChange(page, infoOf(next, next.index))
        play(next, next.index)
    }

    private fun play(drama: DJXDrama, index: Int) =
        open(drama, index, params?.detailConfig) { params?.listener?.onDJXVideoPlay(it) }
}

/** One drama's episodes, from the episode the params name; page changes are episode changes. */
class DJXDetailFragment : DramaPageFragment(), IDJXWidget {
    var params: DJXWidgetDramaDetailParams? = null
    private var drama: DJXDrama? = null

    override fun getFragment(): Fragment = this

    override fun controls(): List<Pair<String, () -> Unit>> = listOf("下一集" to { drama?.let { play(it, it.index + 1) } })

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val params = params ?: return
        drama = DJXSdk.dramas.find { it.id == params.dramaId }?.also { play(it, params.index) }
    }

    private fun play(drama: DJXDrama, index: Int) {
        val config = params!!.config
        val from = drama.index
        open(drama, index, config) {
            if (index != from) config.listener?.onDJXPageChange(index, it)
            config.listener?.onDJXVideoPlay(it)
        }
    }
}
