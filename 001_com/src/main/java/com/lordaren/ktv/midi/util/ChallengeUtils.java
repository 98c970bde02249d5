/*
 * Supplies fixed score thresholds for rank and evaluation grading, each as a new array sorted
 * ascending, and multiplies such an array in place by a factor.
 */
package com.lordaren.ktv.midi.util;

import com.lordaren.ktv.log.Logger;

import java.util.Arrays;

public class ChallengeUtils {
    private static final String TAG = "ChallengeUtils";

    public static int[] getRankAverageScores() {
        int[] scores = new int[]{30, 50, 70, 80, 90, 95};
        Logger.log(TAG, String.format("getRankAvgScores() >>> C:%d, B:%d, A:%d", scores[0], scores[1], scores[2]));
        // Sorting keeps the returned thresholds ascending even if the literal values are
        // reordered.
        Arrays.sort(scores);
        return scores;
    }

    public static int[] getEvaluateScores() {
        int[] scores = new int[]{75, 85, 90};
        Logger.log(TAG, String.format("getEvaluateScores() >>> Good:%d, Great:%d, Perfect:%d", scores[0], scores[1], scores[2]));
        Arrays.sort(scores);
        return scores;
    }

    /**
     * Mutates and returns the same array; null or empty input comes back unchanged, and products
     * beyond int range wrap around.
     */
    public static int[] scaleScores(final int[] scores, int variation) {
        if (scores != null && scores.length > 0) {
            for (int i = 0; i < scores.length; i++) {
                scores[i] *= variation;
            }
        }
        return scores;
    }
}
