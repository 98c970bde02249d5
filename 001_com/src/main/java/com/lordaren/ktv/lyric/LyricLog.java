package com.lordaren.ktv.lyric;

import android.util.Log;

/**
 * Lyric logging: log() is per-frame detail and off unless verbose is set; debug() always logs.
 */
public final class LyricLog {
    public static boolean verbose = false;

    private LyricLog() {
    }

    public static void log(String tag, String msg) {
        if (verbose) {
            Log.v(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
