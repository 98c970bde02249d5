// Stand-in for the maker's analytics trace library (report_trace): one event being built, then reported through its key's trace.
package com.lordaren.qqmusic.ktv.report_trace

import android.os.SystemClock

class ReportEvent internal constructor(val key: String) {

    private val params = LinkedHashMap<String, String>()
    private var startTime = 0L
    private var endTime = 0L

    fun build(): ReportEvent = this

    fun start(): ReportEvent {
        startTime = SystemClock.elapsedRealtime()
        return this
    }

    fun setStartTime(time: Long): ReportEvent {
        startTime = time
        return this
    }

    fun setEndTime(time: Long): ReportEvent {
        endTime = time
        return this
    }

    fun addParam(name: String, value: String?): ReportEvent {
        if (value != null) params[name] = value
        return this
    }

    fun addParams(name: String, value: String?): ReportEvent = addParam(name, value)

    fun addParams(values: Map<String, String?>?): ReportEvent {
        values?.forEach { (k, v) -> addParam(k, v) }
        return this
    }

    fun params(values: Map<String, String?>?): ReportEvent = addParams(values)

    fun putParams(values: Map<String, String?>?): ReportEvent = addParams(values)

    /** Adds the app id, uid and qimei the library was set up with. */
    fun withCommonParams(): ReportEvent {
        val config = ReportEventBuilder.config
        addParam("app_id", config?.appId)
        addParam("uid", config?.uid)
        addParam("qimei", config?.qimei)
        return this
    }

    fun report(code: Int, msg: String?) {
        if (startTime > 0) {
            val end = if (endTime > 0) endTime else SystemClock.elapsedRealtime()
            params["cost_ms"] = (end - startTime).toString()
        }
        ReportEventBuilder.trace(key).report(params, code, msg)
    }

    fun send(code: Int, msg: String?) = report(code, msg)
}
