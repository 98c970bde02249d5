package privinix.support.audio.score;

/**
 * Hears a SingCompetitor as the song is sung. score is the score of the line that just ended
 * (0..100), or -1 when no line ended since the last call; timeMs is the song time.
 */
public abstract class ScoreWatcher {
    public abstract void onCompetitorScoreAppear(SingCompetitor competitor, int index, int score, int timeMs);
}
