/*
 * Forwards events to the PropertiesReporter held in one static field; setReporter(null) turns
 * reporting off again.
 */
package com.lanvenex.devtype.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvenex.devtype.proxy.PropertiesReporter;

import java.util.Properties;

/**
 * The library's events, to the reporter the host hands in (none: dropped).
 */
public final class EventReporter {
    @Nullable
    private static volatile PropertiesReporter reporter;

    private EventReporter() {
    }

    public static void setReporter(@Nullable PropertiesReporter propertiesReporter) {
        reporter = propertiesReporter;
    }

    /**
     * The field is read once into a local, so a concurrent setReporter(null) cannot clear it
     * between the null check and the call.
     */
    public static void report(@NonNull String event, @Nullable Properties properties) {
        PropertiesReporter r = reporter;
        if (r != null) r.report(event, properties);
    }
}
