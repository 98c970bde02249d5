package privinix.support.audio.score;

/**
 * Holds the SingCompetitor of the song now sung; the mic interceptor scores into it.
 */
public class ScoreManager {
    private static final ScoreManager INSTANCE = new ScoreManager();

    private volatile SingCompetitor competitor;
    private volatile boolean enabled = true;
    private volatile boolean highScore = false;

    public static ScoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the running competitor. noteBytes is the song's note text (see SingCompetitor),
     * lyricTimeArray the start/end pairs of the lyric lines, factor a leniency (1 = none).
     */
    public synchronized SingCompetitor createCompetitor(byte[] noteBytes, int[] lyricTimeArray, float factor) {
        if (competitor != null) {
            competitor.exit();
        }
        competitor = new SingCompetitor(noteBytes, lyricTimeArray, factor);
        highScore = false;
        return competitor;
    }

    public SingCompetitor getCompetitor() {
        return competitor;
    }

    synchronized void onExit(SingCompetitor exited) {
        if (competitor == exited) {
            competitor = null;
        }
    }

    /**
     * Whether a new song's scoring is still to be set up; the player clears it once it runs.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Set once a line of the current song scored high.
     */
    public void setHighScore(boolean highScore) {
        this.highScore = highScore;
    }
}
