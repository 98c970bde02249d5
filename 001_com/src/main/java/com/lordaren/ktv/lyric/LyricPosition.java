package com.lordaren.ktv.lyric;

/**
 * The line being sung; line and currentLine are the same line.
 */
public class LyricPosition {
    public final LyricLine line;
    public final LyricLine currentLine;

    public LyricPosition(LyricLine line) {
        this.line = line;
        this.currentLine = line;
    }

    /**
     * How much of the line is sung at time ms, 0..1: for word-timed lines the share of the text up
     * to the word being sung (that word in part), otherwise 0 before the line and 1 from its start.
     */
    public float getProgress(long time) {
        if (line == null || time < line.startTime) {
            return 0;
        }
        if (!line.isScrollable()) {
            return 1;
        }
        int length = Math.max(1, line.text.length());
        int sungChars = 0;
        for (int w = 0; w < line.wordStarts.length; w++) {
            int wordStartChar = w == 0 ? 0 : line.wordEnds[w - 1];
            if (time >= line.wordStarts[w] + line.wordDurations[w]) {
                sungChars = line.wordEnds[w];
            } else if (time >= line.wordStarts[w]) {
                float part = line.wordDurations[w] <= 0 ? 1 : (float) (time - line.wordStarts[w]) / line.wordDurations[w];
                return Math.min(1f, (wordStartChar + part * (line.wordEnds[w] - wordStartChar)) / length);
            } else {
                break;
            }
        }
        return Math.min(1f, (float) sungChars / length);
    }
}
