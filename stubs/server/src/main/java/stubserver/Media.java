// The server replacement (stands in for the content, user, sign-in, billing and car-maker servers): the media, lyrics and notes made from a song's lyric.
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A song's media, made from its lyric: each line is four notes of a melody; the accompaniment plays the
 * melody an octave down, the original adds the sung melody. Lyrics are word-timed (QRC text), notes are
 * "startMs durationMs midiPitch" lines, audio is 16-bit stereo PCM WAV at 44.1 kHz (the player's track format).
 */
final class Media {
    static final int SAMPLE_RATE = 44100;
    static final int INTRO_MS = 2000;
    static final int LINE_MS = Catalog.LINE_SECONDS * 1000;
    static final int NOTES_PER_LINE = 4;
    private static final int[] STEPS = {0, 2, 4, 5, 7, 9, 7, 4};

    private Media() {
    }

    /** {startMs, durationMs, midiPitch} of each note. */
    static List<int[]> notes(Catalog.Song song) {
        List<int[]> notes = new ArrayList<>();
        int noteMs = LINE_MS / NOTES_PER_LINE;
        for (int line = 0; line < song.lyric().size(); line++) {
            for (int n = 0; n < NOTES_PER_LINE; n++) {
                int pitch = 57 + song.index() % 5 + STEPS[(line * NOTES_PER_LINE + n + song.index()) % STEPS.length];
                notes.add(new int[]{INTRO_MS + line * LINE_MS + n * noteMs, noteMs - 100, pitch});
            }
        }
        return notes;
    }

    static String noteText(Catalog.Song song) {
        StringBuilder sb = new StringBuilder("# startMs durationMs midiPitch\n");
        for (int[] n : notes(song)) {
            sb.append(n[0]).append(' ').append(n[1]).append(' ').append(n[2]).append('\n');
        }
        return sb.toString();
    }

    /** "[lineStartMs,lineMs]word(startMs,ms)..." with the line's words (or characters) spread evenly. */
    static String qrc(Catalog.Song song) {
        StringBuilder sb = new StringBuilder();
        for (int line = 0; line < song.lyric().size(); line++) {
            String text = song.lyric().get(line);
            List<String> words = new ArrayList<>();
            if (text.contains(" ")) {
                String[] parts = text.split(" ");
                for (int i = 0; i < parts.length; i++) {
                    words.add(i < parts.length - 1 ? parts[i] + " " : parts[i]);
                }
            } else {
                text.codePoints().forEach(c -> words.add(new String(Character.toChars(c))));
            }
            int start = INTRO_MS + line * LINE_MS;
            int wordMs = (LINE_MS - 200) / words.size();
            sb.append('[').append(start).append(',').append(LINE_MS - 200).append(']');
            for (int w = 0; w < words.size(); w++) {
                sb.append(words.get(w)).append('(').append(start + w * wordMs).append(',').append(wordMs).append(')');
            }
            sb.append('\n');
        }
        return sb.toString();
    }

    /** The accompaniment, or with the sung melody when original is set. */
    static byte[] wav(Catalog.Song song, boolean original) {
        int samples = song.seconds() * SAMPLE_RATE;
        short[] pcm = new short[samples];
        for (int[] n : notes(song)) {
            add(pcm, n[0], n[1], n[2] - 12, 3000);
            if (original) {
                add(pcm, n[0], n[1], n[2], 9000);
            }
        }
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 4).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 4).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 2)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 4).putShort((short) 4).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 4);
        for (short s : pcm) {
            b.putShort(s).putShort(s);
        }
        return b.array();
    }

    private static void add(short[] pcm, int startMs, int durationMs, int pitch, int amplitude) {
        double hz = 440 * Math.pow(2, (pitch - 69) / 12.0);
        int from = (int) ((long) startMs * SAMPLE_RATE / 1000);
        int count = (int) ((long) durationMs * SAMPLE_RATE / 1000);
        for (int i = 0; i < count && from + i < pcm.length; i++) {
            double fade = Math.min(1, Math.min(i, count - i) / 441.0);
            int v = pcm[from + i] + (int) (amplitude * fade * Math.sin(2 * Math.PI * hz * i / SAMPLE_RATE));
            pcm[from + i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
        }
    }

    /** A 64x64 square of one colour, chosen by the name. */
    static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
