/*
 * Turns lyric bytes into LyricText lines, in either LRC form (whole lines, duration left 0) or QRC
 * form (per-word timing). Both parsers split the decoded text into lines and drop any line that
 * does not match or yields no text. The lines they return are unsorted, and LyricText.prepare is
 * left to order them and fill in their lengths. Digit runs too long for a long make parseLong
 * throw, and nothing here catches it.
 */
package com.lordaren.ktv.lyric;

import com.lordaren.ktv.lyric.reader.ByteReader;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads lyrics as text. LRC: "[mm:ss.xx]line" (several time tags may share a line,
 * "[offset:ms]" moves every line). QRC (word timing): "[lineStartMs,lineMs]word(startMs,ms)word(startMs,ms)...".
 * Other lines are skipped.
 */
public final class LyricParser {
    /**
     * Groups are minutes, seconds and an optional fraction written after '.' or ':'.
     */
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d+):(\\d+)(?:[.:](\\d+))?\\]");
    private static final Pattern LRC_OFFSET = Pattern.compile("\\[offset:\\s*([+-]?\\d+)\\]", Pattern.CASE_INSENSITIVE);
    private static final Pattern QRC_LINE = Pattern.compile("^\\[(\\d+),(\\d+)\\](.*)$");
    private static final Pattern QRC_WORD = Pattern.compile("(.*?)\\((\\d+),(\\d+)\\)");

    private LyricParser() {
    }

    public static LyricText parseLrc(ByteReader reader) {
        List<LyricLine> lines = new ArrayList<>();
        long offset = 0;
        for (String raw : reader.readText().split("\\r?\\n")) {
            Matcher offsetTag = LRC_OFFSET.matcher(raw);
            // An offset applies only to lines read after it, and its own line is not a lyric.
            if (offsetTag.find()) {
                offset = Long.parseLong(offsetTag.group(1));
                continue;
            }
            Matcher time = LRC_TIME.matcher(raw);
            List<Long> starts = new ArrayList<>();
            int textStart = 0;
            // Only tags that follow one another from the start of the line count, so
            // "[00:12.50][01:02.5]Hi" gives two lines of "Hi", while a tag further into the text
            // ends the loop.
            while (time.find() && time.start() == textStart) {
                // For example "[01:02.50]" gives 60000 + 2000, and the fraction then adds 500, for
                // 62500.
                long ms = Long.parseLong(time.group(1)) * 60000 + Long.parseLong(time.group(2)) * 1000;
                String fraction = time.group(3);
                if (fraction != null) {
                    // The fraction is scaled to three digits: "5", "50" and "500" each give 500
                    // ms, and "5000" gives 5000 × 0.1 = 500.
                    ms += Math.round(Long.parseLong(fraction) * Math.pow(10, 3 - fraction.length()));
                }
                starts.add(ms);
                textStart = time.end();
            }
            String text = raw.substring(textStart).trim();
            for (long start : starts) {
                if (!text.isEmpty()) {
                    // A positive offset moves lines earlier, and the result is clamped at 0.
                    lines.add(new LyricLine(text, Math.max(0, start - offset), 0));
                }
            }
        }
        return new LyricText(lines);
    }

    public static LyricText parseQrc(ByteReader reader) {
        List<LyricLine> lines = new ArrayList<>();
        for (String raw : reader.readText().split("\\r?\\n")) {
            Matcher lineTag = QRC_LINE.matcher(raw.trim());
            if (!lineTag.matches()) {
                continue;
            }
            List<long[]> times = new ArrayList<>();
            List<Integer> ends = new ArrayList<>();
            StringBuilder text = new StringBuilder();
            // Each match takes the text up to the next "(start,ms)" pair, so any text after the
            // last pair is dropped.
            Matcher word = QRC_WORD.matcher(lineTag.group(3));
            while (word.find()) {
                text.append(word.group(1));
                times.add(new long[]{Long.parseLong(word.group(2)), Long.parseLong(word.group(3))});
                // wordEnds holds each word's end within the joined text:
                // "Hel(1000,300)lo(1300,500)" gives "Hello" with ends {3, 5}.
                ends.add(text.length());
            }
            if (text.length() == 0) {
                continue;
            }
            LyricLine line = new LyricLine(text.toString(), Long.parseLong(lineTag.group(1)), Long.parseLong(lineTag.group(2)));
            line.wordStarts = new long[times.size()];
            line.wordDurations = new long[times.size()];
            line.wordEnds = new int[times.size()];
            for (int w = 0; w < times.size(); w++) {
                line.wordStarts[w] = times.get(w)[0];
                line.wordDurations[w] = times.get(w)[1];
                line.wordEnds[w] = ends.get(w);
            }
            lines.add(line);
        }
        return new LyricText(lines);
    }
}
