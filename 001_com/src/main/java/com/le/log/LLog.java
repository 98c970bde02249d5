/*
 * Sends each log message to logcat and, while file printing is on and a context is set, appends it
 * with time, process name, level and tag to a per-day file. init must run first for the file side;
 * until then toFile returns at once. toFile, flush and init are synchronized on the class, so the
 * shared writer and its day are touched by one thread at a time. setPrintToFile(false) flushes
 * what was buffered.
 */
package com.le.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's logger: logcat always; with setPrintToFile(true) also a day file under the app's external
 * "log" folder (getExternalFilesDir("log")/yyyyMMdd.log), which the log upload zips.
 */
public final class LLog {
    private static Context sContext;
    /**
     * Volatile because setPrintToFile writes it without the class lock while toFile reads it.
     */
    private static volatile boolean sPrintToFile;
    /**
     * Empty rather than null, so the file entry never shows "null" before the level.
     */
    private static String sProcessName = "";
    private static Writer sWriter;
    /**
     * The yyyyMMdd day the open writer belongs to; a message with another day makes toFile reopen.
     */
    private static String sWriterDay;

    private LLog() {
    }

    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // the day file lies under this context's folder: a writer opened under another one is dropped
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }

    public static void setPrintToFile(boolean printToFile) {
        sPrintToFile = printToFile;
        if (!printToFile) {
            flush();
        }
    }

    public static void setProcessName(String processName) {
        sProcessName = processName == null ? "" : processName;
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
        toFile("V", tag, msg, null);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
        toFile("D", tag, msg, null);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
        toFile("I", tag, msg, null);
    }

    /** i with a String.format message (Locale.US), e.g. LLog.i(TAG, "open %b", ok). */
    public static void i(String tag, String format, Object... args) {
        i(tag, String.format(Locale.US, format, args));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
        toFile("W", tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
        toFile("W", tag, msg, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
        toFile("E", tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
        toFile("E", tag, msg, t);
    }

    /** e with a String.format message (Locale.US). */
    public static void e(String tag, String format, Object... args) {
        e(tag, String.format(Locale.US, format, args));
    }

    /** Writes what is buffered to the day file. */
    public static synchronized void flush() {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException ignored) {
                // A writer that failed to flush is dropped, and the next file entry opens a new
                // one.
                sWriter = null;
            }
        }
    }

    private static synchronized void toFile(String level, String tag, String msg, Throwable t) {
        if (!sPrintToFile || sContext == null) {
            return;
        }
        Date now = new Date();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(now);
        try {
            // Opens lazily and rolls over by day: a message logged just after midnight gets a new
            // day string, so the old file is closed and the new day's file is opened in append
            // mode, which keeps entries written earlier that day.
            if (sWriter == null || !day.equals(sWriterDay)) {
                if (sWriter != null) {
                    sWriter.close();
                }
                File dir = sContext.getExternalFilesDir("log");
                // getExternalFilesDir returns null when shared storage is not available; the
                // message then reaches logcat only.
                if (dir == null) {
                    return;
                }
                dir.mkdirs();
                sWriter = new FileWriter(new File(dir, day + ".log"), true);
                sWriterDay = day;
            }
            sWriter.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + sProcessName + " "
                    + level + "/" + tag + ": " + msg + (t != null ? "\n" + Log.getStackTraceString(t) : "") + "\n");
        } catch (IOException e) {
            // On an open or write error the writer is dropped, so the next message retries opening
            // the file.
            sWriter = null;
        }
    }
}
