// Stand-in for the maker's analytics trace library (report_trace): one event's way out.
package com.lordaren.qqmusic.ktv.report_trace;

import java.util.Map;

public interface ReportTrace {
    void report(Map<String, String> params, int code, String msg);
}
