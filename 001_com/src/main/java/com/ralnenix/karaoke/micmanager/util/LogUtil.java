/*
 * Thin static wrappers over android.util.Log. Each checks the public isDebug flag on every call.
 * One-argument forms use a fixed tag, and two-argument forms take the caller's tag. All messages
 * pass through formatMessage before logging.
 */
package com.ralnenix.karaoke.micmanager.util;

import android.util.Log;

public class LogUtil {

    /**
     * Public and mutable: setting it false at runtime silences every wrapper at once, since each
     * reads it per call.
     */
    public static boolean isDebug = true;

    public static void d(String msg) {
        if (isDebug) Log.d("KaraokeManager", formatMessage(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e("KaraokeManager", formatMessage(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i("KaraokeManager", formatMessage(msg));
    }

    public static void v(String msg) {
        if (isDebug) Log.v("KaraokeManager", formatMessage(msg));
    }

    public static void w(String msg) {
        if (isDebug) Log.w("KaraokeManager", formatMessage(msg));
    }

    public static void d(String tag, String msg) {
        if (isDebug) Log.d(tag, formatMessage(msg));
    }

    public static void e(String tag, String msg) {
        if (isDebug) Log.e(tag, formatMessage(msg));
    }

    public static void i(String tag, String msg) {
        if (isDebug) Log.i(tag, formatMessage(msg));
    }

    public static void v(String tag, String msg) {
        if (isDebug) Log.v(tag, formatMessage(msg));
    }

    public static void w(String tag, String msg) {
        if (isDebug) Log.w(tag, formatMessage(msg));
    }

    /**
     * Returns the message unchanged; it is the single point every wrapper shares, so a change here
     * affects all of them.
     */
    private static String formatMessage(String msg) {
        return msg;
    }
}
