/*
 * Receives the DJX SDK start result and only logs the success flag, message and error under one
 * tag.
 */
package app.listener

import android.util.Log
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.model.DJXError

object SdkStartListener : DJXSdk.StartListener {
    override fun onStartComplete(isSuccess: Boolean, message: String, error: DJXError?) {
        Log.i("DJ_logger_", "onStartComplete: $isSuccess  $message  $error")
    }

}
