/*
 * Holds the main-thread handler that toasts are posted to from any thread.
 */
package n.i.a.a

import android.os.Handler
import android.os.Looper

object ToastUtil {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
