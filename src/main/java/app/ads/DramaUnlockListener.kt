/*
 * Drama unlock listener that confirms each unlock request as soon as the flow starts, using the ad
 * unlock method and the lockSet given at construction. Custom ad display falls back to the
 * interface's default behaviour, and the end of the flow is only logged.
 */
package app.ads

import android.util.Log
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.*
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod

class DramaUnlockListener(private val lockSet: Int, listener: IDJXDramaUnlockListener?) :
    IDJXDramaUnlockListener {
    override fun showCustomAd(drama: DJXDrama, callback: CustomAdCallback?) {
        // Leaves custom ad handling to the interface's default implementation.
        super.showCustomAd(drama, callback)
    }

    override fun unlockFlowEnd(
        drama: DJXDrama,
        errorStatus: UnlockErrorStatus?,
        extra: Map<String, Any>?
    ) {
        // Only logs the drama; errorStatus and extra are not read.
        Log.d("DJ_logger_", "unlockFlowEnd: $drama")
    }

    override fun unlockFlowStart(
        drama: DJXDrama,
        unlockCallback: UnlockCallback,
        extra: Map<String, Any>?
    ) {
        // Unlock info carries the drama's id, lockSet, the ad unlock method and false.
        val unlockInfo = DJXDramaUnlockInfo(drama.id, lockSet, DJXDramaUnlockMethod.METHOD_AD, false)
        // Confirmed right away, before logging and without any other step between start and
        // confirm.
        unlockCallback.onConfirm(unlockInfo)
        Log.d("DJ_logger_", "unlockFlowStart: $drama")
    }
}
