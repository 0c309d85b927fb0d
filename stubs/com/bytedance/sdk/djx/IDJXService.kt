// Stand-in for the drama SDK's service interface (catalogue and history requests).
package com.bytedance.sdk.djx

import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers

interface IDJXService {
    interface IDJXCallback<T> {
        fun onSuccess(data: T?, others: DJXOthers?)
        fun onError(error: DJXError)
    }

    fun requestDrama(ids: List<Long>, callback: IDJXCallback<List<DJXDrama>>)
    fun requestAllDrama(page: Int, count: Int, desc: Boolean, callback: IDJXCallback<List<DJXDrama>>)
    fun requestAllDramaByRecommend(page: Int, count: Int, callback: IDJXCallback<List<DJXDrama>>)
    fun getDramaHistory(page: Int, count: Int, callback: IDJXCallback<List<DJXDrama>>)
}
