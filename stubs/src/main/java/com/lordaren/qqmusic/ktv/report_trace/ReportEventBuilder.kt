// Stand-in for the maker's analytics trace library (report_trace): the entry that makes events and business sections; each key's trace comes from the configured factory, or writes to logcat.
package com.lordaren.qqmusic.ktv.report_trace

import android.app.Application
import android.util.Log

object ReportEventBuilder {

    val instance: ReportEventBuilder
        get() = this

    @Volatile
    internal var config: ReportConfig? = null
    private val sections = HashMap<String, ReportSection>()

    fun init(app: Application?, reportConfig: ReportConfig) {
        config = reportConfig
        reportConfig.debugProvider?.log("ReportEventBuilder", "init app=$app")
    }

    fun event(key: String): ReportEvent = ReportEvent(key)

    fun newEvent(key: String): ReportEvent = ReportEvent(key)

    fun bizID(bizId: String): ReportSection = synchronized(sections) {
        sections.getOrPut(bizId) { ReportSection(bizId) }
    }

    internal fun trace(key: String): ReportTrace =
        config?.reportTraceFactory?.create(key) ?: ReportTrace { params, code, msg ->
            Log.i("ReportTrace", "$key code=$code msg=$msg $params")
        }
}
