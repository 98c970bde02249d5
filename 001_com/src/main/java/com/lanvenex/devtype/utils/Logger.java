/*
 * Static front for the host's proxy Logger. Each level forwards the tag and message to that logger
 * when one is set and drops them otherwise; d is only an alias of debug.
 */
package com.lanvenex.devtype.utils;

import androidx.annotation.Nullable;

/**
 * The library's log: goes to the logger the host hands in (DevTypeManager.init), nowhere before.
 */
public final class Logger {
    /**
     * Written fully qualified because this class shares the simple name Logger with the proxy
     * interface.
     */
    @Nullable
    private static volatile com.lanvenex.devtype.proxy.Logger logger;

    private Logger() {
    }

    public static void setLogger(@Nullable com.lanvenex.devtype.proxy.Logger proxy) {
        logger = proxy;
    }

    /**
     * Read once into a local, so the null check and the call use the same logger even if setLogger
     * runs meanwhile.
     */
    public static void debug(String tag, String msg) {
        com.lanvenex.devtype.proxy.Logger l = logger;
        if (l != null) l.debug(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        com.lanvenex.devtype.proxy.Logger l = logger;
        if (l != null) l.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        com.lanvenex.devtype.proxy.Logger l = logger;
        if (l != null) l.error(tag, msg);
    }
}
