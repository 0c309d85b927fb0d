// Stand-in for the short-drama content SDK: settings from the app's assets, dramas from a data file, history and unlocks kept in memory.
package com.bytedance.sdk.djx

import android.content.Context
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.bytedance.sdk.djx.proguard.d.DramaUnlockModel
import org.json.JSONObject

/** The "app_id" of the settings file [settingsName] in the app's assets; null when it can't be read. */
internal fun readAppId(context: Context, settingsName: String): String? = try {
    context.assets.open(settingsName).bufferedReader().use { JSONObject(it.readText()).optString("app_id") }
} catch (e: Exception) {
    null
}

object DJXSdk {

    interface StartListener {
        fun onStartComplete(isSuccess: Boolean, message: String, error: DJXError?)
    }

    private var appId: String? = null
    private var started = false

    /** Dramas whose episodes were opened, newest first; each drama's index is its last opened episode. */
    private val history = mutableListOf<DJXDrama>()

    /** Unlocked episodes per drama id. */
    internal val unlocks = mutableMapOf<Long, DramaUnlockModel>()

    /** The catalogue, one drama a line: id, title, status, episode total, cover. */
    internal val dramas: List<DJXDrama> by lazy {
        DJXSdk::class.java.classLoader!!.getResourceAsStream("djx_dramas.tsv").bufferedReader().useLines { lines ->
            lines.filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
                .map { DJXDrama(it[0].toLong(), it[1], it[2].toInt(), it[3].toInt(), it[4]) }.toList()
        }
    }

    /** Reads the app id from the settings file [settingsName] in the app's assets. */
    fun init(context: Context, settingsName: String, config: DJXSdkConfig) {
        appId = readAppId(context, settingsName)
    }

    fun start(listener: StartListener) {
        started = !appId.isNullOrEmpty()
        if (started) listener.onStartComplete(true, "success", null)
        else listener.onStartComplete(false, "no app_id: init with a settings file first", DJXError(1, "no app_id"))
    }

    fun isStartSuccess(): Boolean = started

    fun factory(): Factory = Factory

    fun service(): IDJXService = Service

    internal fun opened(drama: DJXDrama, index: Int) {
        drama.index = index
        history.remove(drama)
        history.add(0, drama)
    }

    internal fun isUnlocked(drama: DJXDrama, index: Int, freeSet: Int) =
        index < freeSet || unlocks[drama.id]?.unlockIndexList?.contains(index) == true

    /**
     * Unlocks what a confirmed [info] names, from episode [from] on: lockSet episodes, or the rest of
     * the drama when lockSet is not positive. Returns whether episode [from] is now unlocked.
     */
    internal fun unlock(drama: DJXDrama, from: Int, info: DJXDramaUnlockInfo): Boolean {
        if (info.dramaId != drama.id || info.cancel) return false
        val end = if (info.lockSet > 0) minOf(from + info.lockSet, drama.total) else drama.total
        val indices = unlocks[drama.id]?.unlockIndexList.orEmpty() + (from until end)
        unlocks[drama.id] = DramaUnlockModel(info.lockSet, indices.distinct().toMutableList())
        return from < end
    }

    object Factory {
        fun createDraw(params: DJXWidgetDrawParams): IDJXWidget? =
            if (started) DJXDrawFragment().also { it.params = params } else null

        /** Null when the SDK has not started or the drama is unknown. */
        fun createDramaDetail(params: DJXWidgetDramaDetailParams): IDJXWidget? =
            if (started && dramas.any { it.id == params.dramaId }) DJXDetailFragment().also { it.params = params } else null
    }

    private object Service : IDJXService {
        private fun answer(callback: IDJXService.IDJXCallback<List<DJXDrama>>, list: () -> List<DJXDrama>) =
            if (started) callback.onSuccess(list(), DJXOthers()) else callback.onError(DJXError(2, "DJXSdk not started"))

        /** Page [page] (from 1; 0 counts as 1) of [count] items; a count below 1 gives everything. */
        private fun List<DJXDrama>.page(page: Int, count: Int) =
            if (count < 1) this else drop((maxOf(page, 1) - 1) * count).take(count)

        override fun requestDrama(ids: List<Long>, callback: IDJXService.IDJXCallback<List<DJXDrama>>) =
            answer(callback) { ids.mapNotNull { id -> dramas.find { it.id == id } } }

        override fun requestAllDrama(page: Int, count: Int, desc: Boolean, callback: IDJXService.IDJXCallback<List<DJXDrama>>) =
            answer(callback) { dramas.sortedBy { it.id }.let { if (desc) it.reversed() else it }.page(page, count) }

        override fun requestAllDramaByRecommend(page: Int, count: Int, callback: IDJXService.IDJXCallback<List<DJXDrama>>) =
            answer(callback) { dramas.page(page, count) }

        override fun getDramaHistory(page: Int, count: Int, callback: IDJXService.IDJXCallback<List<DJXDrama>>) =
            answer(callback) { history.toList().page(page, count) }
    }
}
