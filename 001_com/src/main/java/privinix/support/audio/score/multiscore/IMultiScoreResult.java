package privinix.support.audio.score.multiscore;

/**
 * A score result for multi-score mic devices: the score of the last line sung.
 */
public interface IMultiScoreResult {
    int getLastScore();
}
