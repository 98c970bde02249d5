// Stand-in for the maker's analytics trace library (report_trace): a business flow (bizID) reported as begin, steps and a closing section.
package com.lordaren.qqmusic.ktv.report_trace

import android.os.SystemClock

class ReportSection internal constructor(private val bizId: String) {

    private var beginTime = 0L

    fun begin(): ReportSection {
        beginTime = SystemClock.elapsedRealtime()
        ReportEvent("$bizId.begin").report(0, null)
        return this
    }

    fun step(stepId: String, endType: Int, errorMsg: String?): ReportEvent {
        val event = ReportEvent("$bizId.step$stepId")
        event.report(endType, errorMsg)
        return event
    }

    @JvmOverloads
    fun section(endType: Int, errorMsg: String? = null) {
        val event = ReportEvent(bizId)
        if (beginTime > 0) event.setStartTime(beginTime)
        event.report(endType, errorMsg)
        beginTime = 0L
    }
}
