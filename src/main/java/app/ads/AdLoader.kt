/*
 * Lazily created singleton that starts inner ad loads through HHADSDK and drops calls that arrive
 * within 500 ms of the last accepted one. getInstance uses double-checked locking on the class
 * object, and loadAd reads and updates a timestamp held by the instance.
 */
package app.ads

import android.content.Context
import com.galderel.adlib.HHADSDK
import com.galderel.adlib.adUtils.interceptors.ADSDKListener
import app.util.AdKeyBuilder

class AdLoader {

    companion object {
        @JvmField
        var instance: AdLoader? = null

        @JvmStatic
        fun getInstance(): AdLoader {
            if (instance == null) {
                synchronized(AdLoader::class.java) {
                    if (instance == null) {
                        instance = AdLoader()
                    }
                }
            }
            return instance!!
        }
    }

    private var lastLoadTime = 0L

    fun loadAd(context: Context, group: Int, adId: String, listener: ADSDKListener?) {
        val currentTime = System.currentTimeMillis()
        
        // Debounce: 防止短时间内重复加载
        if (currentTime - lastLoadTime <= 500) {
            return
        }
        // Set only when a load goes through, so dropped calls do not extend the window.
        lastLoadTime = currentTime

        // The ad key comes from AdKeyBuilder, built from the fixed prefix "cp" and the group.
        HHADSDK.loadInner(context, AdKeyBuilder.build("cp", group), adId, AdListenerWrapper(listener))
    }

    /**
     * 内部包装类，转发回调
     */
    class AdListenerWrapper(private val listener: ADSDKListener?) : ADSDKListener {
        
        /**
         * Each callback is passed on to the wrapped listener; a null listener makes every callback
         * a no-op.
         */
        override fun success() {
            listener?.success()
        }

        override fun error(code: Int, message: String) {
            listener?.error(code, message)
        }

        override fun show() {
            listener?.show()
        }

        override fun skip() {
            listener?.skip()
        }
    }
}
