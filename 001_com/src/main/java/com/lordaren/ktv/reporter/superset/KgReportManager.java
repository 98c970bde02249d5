/*
 * A singleton that holds a ReportDataProvider for other code to read. report never uses the
 * provider: it only copies the params and forwards them.
 */
package com.lordaren.ktv.reporter.superset;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.reporter.ReportHub;

import java.util.HashMap;

/**
 * Sends a ReportData: its params (the event under "key") go to the ReportHub listeners.
 */
public final class KgReportManager {

    private static final KgReportManager INSTANCE = new KgReportManager();
    private ReportDataProvider reportDataProvider;

    public static KgReportManager get() {
        return INSTANCE;
    }

    public ReportDataProvider getReportDataProvider() {
        return reportDataProvider;
    }

    public void setReportDataProvider(ReportDataProvider reportDataProvider) {
        this.reportDataProvider = reportDataProvider;
    }

    public void report(ReportData reportData) {
        // Copied, so the listeners get a separate map rather than the one ReportData returned.
        HashMap<String, String> params = new HashMap<>(reportData.getParams());
        String key = params.get("key");
        Logger.i("KgReportManager", "report " + key + " " + params);
        // A missing key is sent on as an empty event name.
        ReportHub.getInstance().report(key == null ? "" : key, params);
    }
}
