package com.lordaren.ktv.reporter

/**
 * A report listener: ReportHub hands it each report's event key and values.
 */
interface ReportMarker {
    fun onReport(reportEvent: String, kv: Map<String, String>)
}
