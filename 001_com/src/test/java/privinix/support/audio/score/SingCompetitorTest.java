/*
 * Checks pitch scoring end to end by synthesizing a sung performance as sine tones and feeding it
 * to a competitor built from a note list and line times. The sing helper registers a watcher and
 * starts singing. For each 23 ms step it writes one chunk of 16-bit stereo audio, passes it to
 * score and reports getLastScore through notifyScoreAppear. The tests vary the semitone offset,
 * the octave drop and the pitch shift, then check the line scores the watcher collected.
 */
package privinix.support.audio.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The scoring rule: a line scores the share of its note frames sung within a semitone (any octave); the mic is 16-bit stereo. */
public class SingCompetitorTest {
    // two lines of two notes each: A4, C5 | E5, A4
    private static final String NOTES = "# startMs durationMs midiPitch\n0 900 69\n1000 900 72\n2000 900 76\n3000 900 69\n";
    /**
     * Read as start and end pairs, these give lines of 0–2000 ms and 2000–4000 ms, matching the
     * two notes in each line of NOTES.
     */
    private static final int[] LINES = {0, 2000, 2000, 4000};

    private static List<Integer> sing(SingCompetitor competitor, double semitonesOff, int octavesDown) {
        List<Integer> lineScores = new ArrayList<>();
        competitor.addWatcher(new ScoreWatcher() {
            @Override
            public void onCompetitorScoreAppear(SingCompetitor c, int index, int score, int timeMs) {
                // notifyScoreAppear runs after every chunk, so keeping only scores of zero or more
                // yields two entries only if getLastScore is negative except once per finished
                // line, as the first test asserts.
                if (score >= 0) {
                    lineScores.add(score);
                }
            }
        });
        competitor.startSing();
        int[][] notes = {{0, 900, 69}, {1000, 900, 72}, {2000, 900, 76}, {3000, 900, 69}};
        // 4096 bytes are 1024 stereo 16-bit frames, about 23.2 ms at 44100 Hz, hence the 23 ms
        // step; running to 4100 passes the end of the second line.
        byte[] chunk = new byte[4096];
        long sample = 0;
        for (int timeMs = 0; timeMs <= 4100; timeMs += 23) {
            double hz = 0;
            for (int[] n : notes) {
                if (timeMs >= n[0] && timeMs < n[0] + n[1]) {
                    // MIDI 69 is 440 Hz, so 72 gives about 523 Hz and 76 about 659 Hz; two octaves
                    // down, 69 and 76 become 110 and about 165 Hz.
                    hz = 440 * Math.pow(2, (n[2] + semitonesOff - 12 * octavesDown - 69) / 12.0);
                }
            }
            // sample keeps counting across chunks so the sine keeps its phase from one chunk to
            // the next.
            for (int i = 0; i < chunk.length / 4; i++, sample++) {
                int v = hz > 0 ? (int) (8000 * Math.sin(2 * Math.PI * hz * sample / 44100)) : 0;
                // Little-endian: the low byte comes first, and both channels carry the same value.
                chunk[4 * i] = chunk[4 * i + 2] = (byte) v;
                chunk[4 * i + 1] = chunk[4 * i + 3] = (byte) (v >> 8);
            }
            competitor.score(chunk, chunk.length, timeMs);
            competitor.notifyScoreAppear(0, competitor.getLastScore(), timeMs);
        }
        return lineScores;
    }

    private static SingCompetitor competitor() {
        return ScoreManager.getInstance().createCompetitor(NOTES.getBytes(StandardCharsets.UTF_8), LINES, 1f);
    }

    @Test
    public void inTune_eachLineScoresHigh_evenTwoOctavesDown() {
        SingCompetitor c = competitor();
        List<Integer> lines = sing(c, 0, 0);
        assertEquals(2, lines.size());
        assertTrue(lines.toString(), lines.get(0) >= 80 && lines.get(1) >= 80);
        assertEquals(lines.get(0) + lines.get(1), c.getTotalScore());
        assertEquals(2, c.getValidSentenceNum());

        List<Integer> low = sing(competitor(), 0, 2); // 110-165 Hz
        assertTrue(low.toString(), low.get(0) >= 80 && low.get(1) >= 80);
    }

    @Test
    public void offKey_scoresLow_halfASemitoneStillHits() {
        // Six semitones is as far as a pitch can be from the target when any octave counts.
        List<Integer> tritone = sing(competitor(), 6, 0);
        assertTrue(tritone.toString(), tritone.get(0) <= 10 && tritone.get(1) <= 10);
        List<Integer> near = sing(competitor(), 0.5, 0);
        assertTrue(near.toString(), near.get(0) >= 80);
    }

    @Test
    public void pitchShiftedAccompaniment_expectsTheShiftedNotes() {
        SingCompetitor c = competitor();
        c.setPitchShift(3);
        List<Integer> shifted = sing(c, 3, 0);
        assertTrue(shifted.toString(), shifted.get(0) >= 80);
    }
}
