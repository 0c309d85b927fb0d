/*
 * Drama playback listener that passes page changes and plays on to the wrapped listener; a null
 * listener makes both no-ops.
 */
package app.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener

class DramaListenerAdapter(private val listener: IDJXDramaListener?) : IDJXDramaListener() {
    override fun onDJXPageChange(position: Int, params: MutableMap<String, Any>?) {
        listener?.onDJXPageChange(position, params)
    }

    override fun onDJXVideoPlay(params: MutableMap<String, Any>?) {
        listener?.onDJXVideoPlay(params)
    }
}
