// Stand-in for the maker's beacon analytics: an event is its common params, the subclass's fillParams and the event's own, written to logcat.
package com.lordaren.qqmusic.ktv.report_trace

import android.app.Application
import android.util.Log

open class KaraokeBeaconReport(val key: String) : ReportTrace {

    private val params = HashMap<String, String>()

    /** The params every event of this trace carries; subclasses add theirs after super. */
    open fun fillParams() {
        params.putAll(commonParams)
    }

    fun addParams(values: Map<String, String?>) {
        values.forEach { (k, v) -> if (v != null) params[k] = v }
    }

    override fun report(params: Map<String, String>, code: Int, msg: String?) {
        this.params.clear()
        fillParams()
        this.params.putAll(params)
        Log.i(TAG, "$key code=$code msg=$msg appKey=$appKey ${this.params}")
    }

    companion object {
        private const val TAG = "BeaconReport"
        private var appKey: String? = null
        private val commonParams = HashMap<String, String>()

        fun initBeacon(app: Application?, appKey: String) {
            this.appKey = appKey
        }

        fun setCommonParams(params: Map<String, String>) {
            commonParams.putAll(params)
        }
    }
}
