package privinix.support.audio.score;

import com.tencent.karaoke.audiobasesdk.NoteItem;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import privinix.support.audio.AudioDevicesManager;
import privinix.support.audio.score.multiscore.IMultiScoreResult;

/**
 * Scores one song as it is sung: the mic PCM (16-bit at 44100 Hz in the channels of the receiver,
 * AudioDevicesManager.getAudioReceiverParams, taken as one) is cut into frames, each
 * frame's pitch is found (YIN), and while a note of the melody sounds the frame counts as a hit
 * when the sung pitch is within a semitone of the note (any octave). Each lyric line scores
 * 100 * hits / frames (times the leniency factor, at most 100) once the song passes its end;
 * lines without notes do not count. The total is the sum of the line scores.
 * <p>
 * Notes come as text, one note a line: "startMs durationMs midiPitch" (blank and '#' lines are
 * skipped). The line times are start/end pairs in ms.
 */
public class SingCompetitor {
    private static final int SAMPLE_RATE = 44100;
    private static final int WINDOW = 1024;
    private static final int TAU_MIN = SAMPLE_RATE / 1000;
    private static final int TAU_MAX = SAMPLE_RATE / 80;
    private static final int FRAME = WINDOW + TAU_MAX + 2;
    private static final double YIN_THRESHOLD = 0.15;
    private static final double SILENCE_RMS = 200;
    private static final double HIT_SEMITONES = 1.0;
    private static final int GROVE_KEEP_MS = 200;

    private final NoteItem[] notes;
    private final int[] notePitches;
    private final int[] lineTimes;
    private final float factor;
    private final int minPitch;
    private final int maxPitch;
    private final int[] lineFrames;
    private final int[] lineHits;
    private final boolean[] lineValid;
    private final List<ScoreWatcher> watchers = new CopyOnWriteArrayList<>();

    private final short[] samples = new short[FRAME];
    private int sampleCount = 0;

    private volatile boolean singing = false;
    private int pitchShift = 0;
    private int nextLine = 0;
    private int lastScore = 0;
    private int totalScore = 0;
    private int endedLine = -1;
    private int lastGrove = -1;
    private boolean lastHit = false;
    private int lastGroveTime = Integer.MIN_VALUE;

    SingCompetitor(byte[] noteBytes, int[] lyricTimeArray, float factor) {
        List<int[]> parsed = parseNotes(noteBytes);
        notes = new NoteItem[parsed.size()];
        notePitches = new int[parsed.size()];
        int min = Integer.MAX_VALUE;
        int max = Integer.MIN_VALUE;
        for (int[] n : parsed) {
            min = Math.min(min, n[2]);
            max = Math.max(max, n[2]);
        }
        minPitch = parsed.isEmpty() ? 60 : min;
        maxPitch = parsed.isEmpty() ? 60 : max;
        for (int i = 0; i < notes.length; i++) {
            int[] n = parsed.get(i);
            NoteItem item = new NoteItem();
            item.startTime = n[0];
            item.duration = n[1];
            item.endTime = n[0] + n[1];
            item.height = toHeight(n[2]);
            notes[i] = item;
            notePitches[i] = n[2];
        }
        lineTimes = lyricTimeArray != null ? lyricTimeArray : new int[0];
        this.factor = factor <= 0 ? 1.0f : factor;
        int lines = lineTimes.length / 2;
        lineFrames = new int[lines];
        lineHits = new int[lines];
        lineValid = new boolean[lines];
        for (int l = 0; l < lines; l++) {
            for (NoteItem note : notes) {
                if (note.startTime < lineTimes[2 * l + 1] && note.endTime > lineTimes[2 * l]) {
                    lineValid[l] = true;
                    break;
                }
            }
        }
    }

    private static List<int[]> parseNotes(byte[] noteBytes) {
        List<int[]> list = new ArrayList<>();
        if (noteBytes == null) {
            return list;
        }
        for (String line : new String(noteBytes, StandardCharsets.UTF_8).split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("[\\s,]+");
            if (parts.length < 3) {
                continue;
            }
            try {
                list.add(new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])});
            } catch (NumberFormatException ignored) {
            }
        }
        return list;
    }

    /**
     * MIDI pitch to the note row, 10..90 across the song's range (50 when it has one pitch).
     */
    private int toHeight(double pitch) {
        if (maxPitch == minPitch) {
            return (int) Math.round(Math.max(0, Math.min(100, 50 + (pitch - minPitch) * 5)));
        }
        double h = 10 + 80 * (pitch - minPitch) / (maxPitch - minPitch);
        return (int) Math.round(Math.max(0, Math.min(100, h)));
    }

    public SingCompetitor addWatcher(ScoreWatcher watcher) {
        if (watcher != null && !watchers.contains(watcher)) {
            watchers.add(watcher);
        }
        return this;
    }

    public void startSing() {
        singing = true;
    }

    public void exit() {
        singing = false;
        watchers.clear();
        ScoreManager.getInstance().onExit(this);
    }

    public synchronized void resetScore() {
        java.util.Arrays.fill(lineFrames, 0);
        java.util.Arrays.fill(lineHits, 0);
        nextLine = 0;
        lastScore = 0;
        totalScore = 0;
        endedLine = -1;
        sampleCount = 0;
        lastGrove = -1;
        lastGroveTime = Integer.MIN_VALUE;
    }

    /**
     * The accompaniment plays shifted by this many semitones, and so the singer sings.
     */
    public synchronized void setPitchShift(int pitchShift) {
        this.pitchShift = pitchShift;
    }

    /**
     * Scores len bytes of mic PCM heard at song time timeMs; returns the total so far.
     */
    public synchronized int score(byte[] pcm, int len, int timeMs) {
        if (!singing || pcm == null) {
            return totalScore;
        }
        int frameBytes = 2 * AudioDevicesManager.getInstance().getAudioReceiverParams().channelCount;
        for (int i = 0; i + frameBytes - 1 < len; i += frameBytes) {
            int sum = 0;
            for (int c = 0; c < frameBytes; c += 2) {
                sum += (short) ((pcm[i + c] & 0xff) | (pcm[i + c + 1] << 8));
            }
            samples[sampleCount++] = (short) (sum * 2 / frameBytes);
            if (sampleCount >= FRAME) {
                scoreFrame(detectPitch(samples), timeMs);
                System.arraycopy(samples, WINDOW, samples, 0, sampleCount - WINDOW);
                sampleCount -= WINDOW;
            }
        }
        closeLines(timeMs);
        return totalScore;
    }

    private void scoreFrame(double hz, int timeMs) {
        double sung = hz > 0 ? 69 + 12 * Math.log(hz / 440.0) / Math.log(2) - pitchShift : -1;
        int note = noteAt(timeMs);
        boolean hit = false;
        if (note >= 0 && sung > 0) {
            double diff = sung - notePitches[note];
            diff -= 12 * Math.round(diff / 12);
            hit = Math.abs(diff) <= HIT_SEMITONES;
        }
        if (sung > 0) {
            double shown = sung;
            if (note >= 0) {
                shown = sung - 12 * Math.round((sung - notePitches[note]) / 12);
            }
            lastGrove = toHeight(shown);
            lastHit = hit;
            lastGroveTime = timeMs;
        }
        int line = lineAt(timeMs);
        if (note >= 0 && line >= 0) {
            lineFrames[line]++;
            if (hit) {
                lineHits[line]++;
            }
        }
    }

    private int noteAt(int timeMs) {
        for (int i = 0; i < notes.length; i++) {
            if (notes[i].startTime <= timeMs && timeMs < notes[i].endTime) {
                return i;
            }
        }
        return -1;
    }

    private int lineAt(int timeMs) {
        for (int l = 0; l < lineValid.length; l++) {
            if (lineTimes[2 * l] <= timeMs && timeMs < lineTimes[2 * l + 1]) {
                return l;
            }
        }
        return -1;
    }

    private void closeLines(int timeMs) {
        while (nextLine < lineValid.length && lineTimes[2 * nextLine + 1] <= timeMs) {
            if (lineValid[nextLine]) {
                int frames = lineFrames[nextLine];
                int score = frames > 0 ? (int) Math.min(100, Math.round(100.0 * lineHits[nextLine] / frames * factor)) : 0;
                lastScore = score;
                totalScore += score;
                endedLine = nextLine;
            }
            nextLine++;
        }
    }

    /**
     * YIN: the lag where the cumulative-mean-normalised difference first drops under the
     * threshold gives the period. Returns Hz, or -1 for silence or no clear pitch.
     */
    private static double detectPitch(short[] x) {
        double energy = 0;
        for (int j = 0; j < WINDOW; j++) {
            energy += (double) x[j] * x[j];
        }
        if (Math.sqrt(energy / WINDOW) < SILENCE_RMS) {
            return -1;
        }
        double[] d = new double[TAU_MAX + 2];
        for (int tau = 1; tau <= TAU_MAX + 1; tau++) {
            double sum = 0;
            for (int j = 0; j < WINDOW; j++) {
                double delta = x[j] - x[j + tau];
                sum += delta * delta;
            }
            d[tau] = sum;
        }
        double running = 0;
        double[] cmnd = new double[TAU_MAX + 2];
        for (int tau = 1; tau <= TAU_MAX + 1; tau++) {
            running += d[tau];
            cmnd[tau] = running == 0 ? 1 : d[tau] * tau / running;
        }
        for (int tau = TAU_MIN; tau <= TAU_MAX; tau++) {
            if (cmnd[tau] < YIN_THRESHOLD) {
                while (tau + 1 <= TAU_MAX && cmnd[tau + 1] < cmnd[tau]) {
                    tau++;
                }
                double a = cmnd[tau - 1];
                double b = cmnd[tau];
                double c = cmnd[tau + 1];
                double shift = (a - 2 * b + c) == 0 ? 0 : (a - c) / (2 * (a - 2 * b + c));
                return SAMPLE_RATE / (tau + shift);
            }
        }
        return -1;
    }

    /**
     * Tells the watchers the song time, with the score of the line that ended since the last
     * call (-1 when none did).
     */
    public void notifyScoreAppear(int score, int last, int timeMs) {
        int line;
        int lineScore;
        synchronized (this) {
            line = endedLine >= 0 ? endedLine : Math.max(0, nextLine - 1);
            lineScore = endedLine >= 0 ? last : -1;
            endedLine = -1;
        }
        for (ScoreWatcher watcher : watchers) {
            watcher.onCompetitorScoreAppear(this, line, lineScore, timeMs);
        }
    }

    /**
     * Multi-score devices only; this scorer gives one score per line, which
     * getMultiScorerResult already holds, so there is no more to hand on.
     */
    public void notifyMultiScoreResult(int score, IMultiScoreResult result, int timeMs) {
    }

    public IMultiScoreResult getMultiScorerResult() {
        final int last = getLastScore();
        return () -> last;
    }

    public synchronized int getLastScore() {
        return lastScore;
    }

    public synchronized int getTotalScore() {
        return totalScore;
    }

    public int getValidSentenceNum() {
        int count = 0;
        for (boolean valid : lineValid) {
            if (valid) {
                count++;
            }
        }
        return count;
    }

    public NoteItem[] getAllGrove() {
        return notes;
    }

    /**
     * The pitch heard at about timeMs, or null when nothing was sung then.
     */
    public synchronized GroveAndHit getGroveAndHit(int timeMs) {
        if (lastGrove < 0 || Math.abs(timeMs - lastGroveTime) > GROVE_KEEP_MS) {
            return null;
        }
        return new GroveAndHit(lastGrove, lastHit);
    }
}
