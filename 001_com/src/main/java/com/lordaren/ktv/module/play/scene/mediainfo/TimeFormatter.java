package com.lordaren.ktv.module.play.scene.mediainfo;

/**
 * Song times for display: ms as "mm:ss" (or "h:mm:ss" from an hour on); negative as "00:00".
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return h > 0 ? String.format("%d:%02d:%02d", h, m, s) : String.format("%02d:%02d", m, s);
    }
}
