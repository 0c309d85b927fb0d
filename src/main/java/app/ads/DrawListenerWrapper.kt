/*
 * Feed listener that passes the feed's page changes and plays on to the wrapped feed listener.
 */
package app.ads

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener

class DrawListenerWrapper(private val listener: IDJXDrawListener) : IDJXDrawListener() {
    override fun onDJXPageChange(position: Int, params: MutableMap<String, Any>?) {
        listener.onDJXPageChange(position, params)
    }

    override fun onDJXVideoPlay(params: MutableMap<String, Any>?) {
        listener.onDJXVideoPlay(params)
    }
}
