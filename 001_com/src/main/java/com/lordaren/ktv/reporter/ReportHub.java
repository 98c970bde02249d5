package com.lordaren.ktv.reporter;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands every report (its event key and values) to the listeners, e.g. the host's.
 */
public final class ReportHub {

    private static final ReportHub INSTANCE = new ReportHub();
    private final CopyOnWriteArrayList<ReportMarker> listeners = new CopyOnWriteArrayList<>();

    public static ReportHub getInstance() {
        return INSTANCE;
    }

    public void addListener(ReportMarker listener) {
        listeners.addIfAbsent(listener);
    }

    public void report(String reportEvent, Map<String, String> kv) {
        for (ReportMarker listener : listeners) {
            listener.onReport(reportEvent, kv);
        }
    }
}
