// Stand-in for the maker's analytics trace library (report_trace): sends a built event.
package com.lordaren.qqmusic.ktv.report_trace

object ReportSender {
    @JvmStatic
    fun report(event: ReportEvent) = event.report(0, null)
}
