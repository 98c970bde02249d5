/*
 * Builds multi-line log text for any object or throwable and hands it to Logger.log under a tag.
 * formatPrintln gathers a timestamped header, the caller's extra lines and the object's
 * pretty-printed JSON (or a String's raw text) into a LineRecorder. It then dumps every entry with
 * a "|  " prefix and passes the whole text to println. The println overloads turn a Throwable into
 * its class name plus stack trace, or any other object into its simple class name plus JSON, and
 * all of them end in the String overload. A null tag makes every entry point log nothing, and one
 * shared Gson and one locked date format serve all threads.
 */
package com.lordaren.ktv.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lordaren.ktv.log.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public final class TmeLog {
    private static final int MAX_LENGTH = 75;
    /**
     * Platform line separator; it ends each dumped line and surrounds the stack trace in the
     * Throwable message.
     */
    public static final String NEWLINE = System.getProperty("line.separator");

    private static final GsonBuilder GSON_BUILDER = new GsonBuilder();
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("hh:mm:ss.SSS");

    private static final ThreadLocal<Class> INFLATE_LOCAL = new ThreadLocal<>();
    /**
     * Pretty printing makes toJson put one value per line with indentation, which formatPrintln
     * splits into entries, so println(tag, obj) also logs multi-line JSON.
     */
    private static Gson GSON = GSON_BUILDER.setPrettyPrinting().create();


    /**
     * Example: a list of 1 and 2 with extra line "page=1" records "[03:15:30.123]:
     * java.util.ArrayList", "page=1", a null marker, "  [", "    1,", "    2", "  ]" and a null
     * marker, then logs each non-null entry as "|  " + entry + NEWLINE.
     */
    public static void formatPrintln(String tag, Object obj, boolean needFormat, String... otherLines) {
        if (tag == null) {
            return;
        }
        // A fresh recorder per call, so the only state shared across threads is GSON and
        // TIME_FORMAT.
        LineRecorder recorder = new LineRecorder();
        StringBuilder tempBuilder = new StringBuilder();
        // If building the header fails, it is left out and a fixed error text is logged, but the
        // rest of the method still runs.
        try {
            String time;
            // SimpleDateFormat is not thread-safe, so formatting is serialized on the shared
            // instance; "hh" is a 12-hour clock with no AM/PM marker.
            synchronized (TIME_FORMAT) {
                time = TIME_FORMAT.format(new Date());
            }
            tempBuilder.append("[")
                    .append(time)
                    .append("]: ")
                    .append(obj != null ? obj.getClass().getCanonicalName() : "NULL");
            recorder.add(tempBuilder.toString());
        } catch (Exception ignore) {
            Logger.log(tag, "formatPrintln error ");
        }

        // Extra lines go after the header and before the object block; each must be non-null
        // because add reads its length.
        if (otherLines != null) {
            for (String line : otherLines) {
                recorder.add(line);
            }
        }

        if (obj != null) {
            recorder.beginBlock();

            // A String is recorded as is, not JSON-quoted, and any newlines in it stay inside that
            // one entry.
            if (obj instanceof String) {
                recorder.add((String) obj);
            } else {
                if (obj instanceof Collection) {
                    // An empty collection records "{}", and Gson's "[]" output still follows it.
                    if (((Collection) obj).isEmpty()) {
                        recorder.add("{}");
                    }

                }
                INFLATE_LOCAL.set(obj.getClass());

                // Pretty-printed JSON is split into indented lines
                StringBuilder tempLines = new StringBuilder();
                GSON.toJson(obj, tempLines);
                // BufferedReader splits the JSON on line breaks so each line becomes its own
                // entry, indented two spaces more than the header.
                BufferedReader reader = new BufferedReader(new StringReader(tempLines.toString()));
                try {

                    String line = reader.readLine();
                    while (line != null) {
                        // tempBuilder is reused as scratch space, so it is cleared before each
                        // line is built.
                        tempBuilder.delete(0, tempBuilder.length());
                        tempBuilder.append("  ").append(line);
                        recorder.add(tempBuilder.toString());
                        line = reader.readLine();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            recorder.endBlock();
        } else {
            // A null object gets no block markers; its header already reads "NULL".
            recorder.add("{Object:NULL}");
        }

        // Cleared so the header text left in the builder is not logged ahead of the dump.
        tempBuilder.delete(0, tempBuilder.length());
        recorder.dump(tempBuilder);
        println(tag, tempBuilder.toString(), needFormat);
    }

    public static void println(String tag, String str) {
        println(tag, str, false);
    }

    /**
     * Every logging path ends here; a null message logs nothing.
     */
    public static void println(String tag, String str, boolean needFormat) {
        if (tag != null && str != null) {
            Logger.log(tag, str);
        }

    }


    /**
     * Example: an IOException gives "Exception:IOException", a newline, its stack trace and a
     * trailing newline; a null error logs "{Throwable:NULL}".
     */
    public static void println(String tag, Throwable error, boolean needFormat) {
        if (tag == null) {
            return;
        }
        String errorMsg;
        if (error != null) {
            errorMsg = "Exception:"
                    + error.getClass().getSimpleName()
                    + NEWLINE
                    + Log.getStackTraceString(error)
                    + NEWLINE;

        } else {
            errorMsg = ("{Throwable:NULL}");
        }

        println(tag, errorMsg, needFormat);
    }

    public static void println(String tag, Throwable error) {
        println(tag, error, false);
    }


    public static void println(String tag, Object obj) {
        println(tag, obj, false);
    }

    /**
     * Gson leaves out null fields by default, so an MvBean with only mv_size 0 logs "MvBean:"
     * followed by the pretty JSON holding just "mv_size": 0.
     */
    public static void println(String tag, Object obj, boolean needFormat) {
        if (tag == null) {
            return;
        }
        String msg;
        if (obj != null) {
            INFLATE_LOCAL.set(obj.getClass());
            msg = obj.getClass().getSimpleName() + ":"
                    + GSON.toJson(obj);
        } else {
            msg = "{Object:NULL}";
        }

        println(tag, msg, needFormat);
    }


    public static void formatPrintln(String tag, Object obj, String... otherLines) {
        formatPrintln(tag, obj, false, otherLines);
    }

    /**
     * Ordered list of text entries, with null entries added by beginBlock and endBlock around an
     * object's content.
     */
    private static class LineRecorder {
        private int maxLineCount = 0;

        List<String> lines = new LinkedList<>();

        /**
         * Entries are kept in insertion order, duplicates included.
         */
        public void add(String line) {
            lines.add(line);

            if (line.length() > maxLineCount) {
                maxLineCount = line.length();
                if (maxLineCount >= MAX_LENGTH) {
                    maxLineCount = MAX_LENGTH;
                }
            }
        }

        // Null entries mark block boundaries and are skipped
        public void dump(StringBuilder builder) {

            // One output line per non-null entry; an entry that holds its own newlines gets the "|
            // " prefix only on its first line.
            for (String line : lines) {
                if (line == null) {
                    continue;
                }
                builder.append("|  ").append(line)
                        .append(NEWLINE);
            }

        }

        private void fill(StringBuilder preBuilder, int count, char c) {
            while (count-- > 0) {
                preBuilder.append(c);
            }
        }

        public void beginBlock() {
            lines.add(null);
        }

        public void endBlock() {
            lines.add(null);
        }
    }

    public static void printlnStack(String tag) {
    }

}
