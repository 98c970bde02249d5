package com.lordaren.ktv.lyric;

/**
 * One line of lyrics: its text and time span in ms, and, for word-timed (QRC) lyrics, the start
 * time, length and text end of each word.
 */
public class LyricLine {
    public String text;
    public long startTime;
    public long duration;
    public int index;
    public LyricLine next;

    long[] wordStarts;
    long[] wordDurations;
    int[] wordEnds;

    public LyricLine(String text, long startTime, long duration) {
        this.text = text;
        this.startTime = startTime;
        this.duration = duration;
    }

    /**
     * Word-timed lines are swept word by word; others light up as a whole.
     */
    public boolean isScrollable() {
        return wordStarts != null && wordStarts.length > 0;
    }

    public long getEndTime() {
        return startTime + duration;
    }
}
