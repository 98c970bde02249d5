/*
 * Each test parses text from UTF-8 bytes through LyricParser, prepares the result, then checks
 * lines, the time array and positions at chosen song times. QRC lines carry [start,duration] and
 * each word (start,duration); LRC lines carry [mm:ss.cc].
 */
package com.lordaren.ktv.lyric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.lordaren.ktv.lyric.reader.ByteReader;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Lyric parsing (QRC word timing as the server replacement sends it, LRC with offset) and the position at a song time. */
public class LyricTextTest {
    /**
     * Every lyric is prepared before it is returned, so no test queries an unprepared one.
     */
    private static LyricText parse(String text, boolean qrc) {
        ByteReader reader = new ByteReader(text.getBytes(StandardCharsets.UTF_8));
        LyricText lyric = qrc ? LyricParser.parseQrc(reader) : LyricParser.parseLrc(reader);
        lyric.prepare();
        return lyric;
    }

    @Test
    public void qrc_linesWordsAndProgress() {
        LyricText lyric = parse("[2000,3800]唱(2000,1000)到(3000,1000)天(4000,900)亮(4900,900)\n"
                + "[6000,3800]we (6000,1900)sing(7900,1900)\n", true);
        assertEquals(2, lyric.getLineCount());
        assertEquals("唱到天亮", lyric.getFirstLyricLine().text);
        // Start and end per line: 2000+3800 is 5800, 6000+3800 is 9800.
        assertArrayEquals(new int[]{2000, 5800, 6000, 9800}, lyric.getTimeArray());

        assertNull("before the first line", lyric.findPosition(1000));
        assertEquals(0, lyric.findInitialPosition(1000).line.index);
        // 3500 is halfway through the second word, which runs 3000 to 4000.
        LyricPosition mid = lyric.findPosition(3500);
        assertEquals(0, mid.line.index);
        assertEquals(0.375f, mid.getProgress(3500), 0.001f); // 1.5 of 4 characters sung
        assertNull("between lines", lyric.findPosition(5900));
        assertEquals(0, lyric.findNearestPosition(5900).line.index);
        assertEquals(1, lyric.findPosition(8000).line.index);
        // Progress at 9900, past the 9800 end, stays at 1.
        assertEquals(1f, lyric.findPosition(9799).getProgress(9900), 0.001f);
    }

    @Test
    public void lrc_offsetAndLineLengths() {
        LyricText lyric = parse("[ti:song]\n[offset:500]\n[00:01.00]first\n[00:03.50]second\n[00:03.00]between\n", false);
        assertEquals(3, lyric.getLineCount());
        // sorted by time; a positive offset shows the lines earlier
        assertEquals("first", lyric.getLines().get(0).text);
        // 1000 minus the 500 offset.
        assertEquals(500, lyric.getLines().get(0).startTime);
        assertEquals("between", lyric.getLines().get(1).text);
        assertEquals(2000, lyric.getLines().get(0).duration); // up to the next line
        // 2700 lies in between's span, 2500 (3000 minus 500) to 3000.
        assertEquals(1, lyric.findPosition(2700).line.index);
        assertEquals(1f, lyric.findPosition(600).getProgress(600), 0.001f); // no word timing: whole line
    }
}
