// Stand-in for the maker's analytics trace library (report_trace): makes the trace an event key reports through.
package com.lordaren.qqmusic.ktv.report_trace;

public interface ReportTraceFactory {
    ReportTrace create(String key);
}
