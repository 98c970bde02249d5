/*
 * Routes the SDK's log calls to the host's IKLog when one is set, otherwise straight to logcat.
 * Every public method ends in write, which builds the text once, adds the throwable's stack trace,
 * and picks the sink by level. The host logger is static shared state that setLogger can replace
 * at any time, so write reads it once and uses that copy.
 */
package com.lordaren.ktv.log;

import android.util.Log;

import com.lordaren.ktv.api.IKLog;

/**
 * The SDK's logger: goes to the host's IKLog once KtvSdk.init has set one, else to logcat.
 * debug/info/warn/error, d/i/w/e, log and the other names are the same four levels.
 */
public class Logger {

    /**
     * Volatile so a logger set on one thread is seen by log calls on others.
     */
    private static volatile IKLog logger;

    public static void setLogger(IKLog hostLogger) {
        logger = hostLogger;
    }

    private static void write(int level, String tag, String msg, Throwable t) {
        // Without a throwable a null msg prints as "null"; with one, the stack trace follows the
        // message on a new line.
        String text = t == null ? String.valueOf(msg) : msg + "\n" + Log.getStackTraceString(t);
        // Read into a local once so that a concurrent setLogger cannot change the sink between the
        // null check and the call.
        IKLog host = logger;
        if (host == null) {
            // Only the logcat path swaps a null tag for "Ktv"; the host logger gets the tag as
            // passed, null included.
            Log.println(level, tag == null ? "Ktv" : tag, text);
        } else if (level == Log.ERROR) {
            host.e(tag, text);
        } else if (level == Log.WARN) {
            host.w(tag, text);
        } else if (level == Log.INFO) {
            host.i(tag, text);
        } else {
            // IKLog is called only through e, w, i and d here, so VERBOSE and DEBUG both land on
            // d.
            host.d(tag, text);
        }
    }

    public static void v(String tag, String msg) {
        write(Log.VERBOSE, tag, msg, null);
    }

    public static void v(String tag, String msg, Throwable t) {
        write(Log.VERBOSE, tag, msg, t);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable t) {
        write(Log.DEBUG, tag, msg, t);
    }

    public static void i(String tag, String msg) {
        write(Log.INFO, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable t) {
        write(Log.INFO, tag, msg, t);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable t) {
        write(Log.WARN, tag, msg, t);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void info(String tag, String msg, Throwable t) {
        i(tag, msg, t);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        w(tag, msg, t);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    /**
     * Progress messages go at VERBOSE, which the host logger receives as debug.
     */
    public static void progress(String tag, String msg) {
        v(tag, msg);
    }

    public static void iTag(String tag, String msg) {
        i(tag, msg);
    }

    public static void dTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithThrowable(String tag, String msg, Throwable t) {
        w(tag, msg, t);
    }

    public static void printException(String tag, Throwable t) {
        // The exception's own toString is the message, and its stack trace follows it.
        e(tag, String.valueOf(t), t);
    }
}
