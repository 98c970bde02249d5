/*
 * Logger that forwards each level to the matching android.util.Log call: debug to Log.d, info to
 * Log.i, warn to Log.w and error to Log.e, passing tag and message unchanged.
 */
package com.lanvenex.devtype.proxy;

import android.util.Log;

public class LogcatLogger implements Logger {
    @Override
    public void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    public void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
