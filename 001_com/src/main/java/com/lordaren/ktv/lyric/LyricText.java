package com.lordaren.ktv.lyric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The lines of a song's lyrics in time order, with lookups by song time.
 */
public class LyricText {
    /**
     * How long the last line (or a line without a known end) lasts.
     */
    private static final long LAST_LINE_MS = 5000;

    private final List<LyricLine> lines;

    LyricText(List<LyricLine> lines) {
        this.lines = new ArrayList<>(lines);
    }

    /**
     * Sorts the lines, numbers and links them, and gives lines without a length the time up to
     * the next line.
     */
    public void prepare() {
        Collections.sort(lines, Comparator.comparingLong(line -> line.startTime));
        for (int i = 0; i < lines.size(); i++) {
            LyricLine line = lines.get(i);
            line.index = i;
            line.next = i + 1 < lines.size() ? lines.get(i + 1) : null;
            if (line.duration <= 0) {
                line.duration = line.next != null ? Math.max(0, line.next.startTime - line.startTime) : LAST_LINE_MS;
            }
        }
    }

    public int getLineCount() {
        return lines.size();
    }

    public List<LyricLine> getLines() {
        return lines;
    }

    public LyricLine getFirstLyricLine() {
        return lines.isEmpty() ? null : lines.get(0);
    }

    /**
     * Start and end (ms) of every line, in pairs: {start0, end0, start1, end1, ...}.
     */
    public int[] getTimeArray() {
        int[] times = new int[lines.size() * 2];
        for (int i = 0; i < lines.size(); i++) {
            times[2 * i] = (int) lines.get(i).startTime;
            times[2 * i + 1] = (int) lines.get(i).getEndTime();
        }
        return times;
    }

    /**
     * The line sounding at time, or null between lines and outside the song.
     */
    public LyricPosition findPosition(long time) {
        for (LyricLine line : lines) {
            if (line.startTime <= time && time < line.getEndTime()) {
                return new LyricPosition(line);
            }
        }
        return null;
    }

    /**
     * The last line that started by time, or null before the first line.
     */
    public LyricPosition findNearestPosition(long time) {
        LyricLine found = null;
        for (LyricLine line : lines) {
            if (line.startTime > time) {
                break;
            }
            found = line;
        }
        return found != null ? new LyricPosition(found) : null;
    }

    /**
     * Like findNearestPosition, but the first line before the song reaches it.
     */
    public LyricPosition findInitialPosition(long time) {
        LyricPosition position = findNearestPosition(time);
        return position != null ? position : new LyricPosition(getFirstLyricLine());
    }
}
