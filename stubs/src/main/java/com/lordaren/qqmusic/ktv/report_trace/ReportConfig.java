// Stand-in for the maker's analytics trace library (report_trace): the settings KtvSdk hands it.
package com.lordaren.qqmusic.ktv.report_trace;

public class ReportConfig {

    /** Where the library's own debug lines go. */
    public interface DebugProvider {
        void log(String tag, String msg);
    }

    String qimei;
    String uid;
    String appId;
    DebugProvider debugProvider;
    ReportTraceFactory reportTraceFactory;

    public void setQimei(String qimei) {
        this.qimei = qimei;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDebugProvider(DebugProvider debugProvider) {
        this.debugProvider = debugProvider;
    }

    public void setReportTraceFactory(ReportTraceFactory reportTraceFactory) {
        this.reportTraceFactory = reportTraceFactory;
    }
}
