/*
 * Receives the DP SDK start result and only logs it.
 */
package app.ads

import android.util.Log
import com.bytedance.sdk.dp.DPSdk

object DpStartListener : DPSdk.StartListener {
    override fun onStartComplete(isSuccess: Boolean, message: String) {
        Log.i("DJ_logger_", "DPSdk onStartComplete: $isSuccess  $message")
    }
}
