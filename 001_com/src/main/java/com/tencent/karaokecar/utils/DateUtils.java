package com.tencent.karaokecar.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times for display.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** A time in milliseconds, formatted with the given pattern. */
    public static String longToString(long timeMs, String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(timeMs));
    }

    /** A time in seconds (as the server gives it), formatted with the given pattern. */
    public static String intToString(int timeSeconds, String format) {
        return longToString(timeSeconds * 1000L, format);
    }
}
