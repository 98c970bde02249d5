/*
 * Turns a singing score into a star level from 0 to 6 against fixed threshold cutoffs scaled by a
 * base score, and maps between levels and letter grades.
 */
package privinix.support.player;

import com.lordaren.ktv.log.Logger;

public class ScoreUtil {

    public static int[] scoreThresholds = new int[]{30, 50, 70, 80, 90, 95};
    public static float scoreFactor = 1.0f;

    public static void setScoreFactor(float scoreFactor) {
        // The stored factor is never below 1.0: -0.5 becomes 1.0 and -2 becomes 2.0.
        ScoreUtil.scoreFactor = Math.max(1.0f, Math.abs(scoreFactor));
        Logger.d("ScoreUtil", "setScoreFactor " + ScoreUtil.scoreFactor);
    }

    public static int calcStarLevel(int score, int baseScore) {
        if (score <= 0 || baseScore <= 0) {
            return 0;
        }

        baseScore *= 100;

        int level = 0;
        int index = 0;
        // The ×100 and /100 cancel, so each cutoff is threshold × original baseScore, and the
        // level counts the cutoffs reached. Example: baseScore 1, score 85 passes 30, 50, 70 and
        // 80 but not 90, giving 4. The thresholds must stay ascending because the loop stops at
        // the first miss.
        while (index < scoreThresholds.length && score >= (scoreThresholds[index] * baseScore / 100)) {
            index++;
            level = index;
        }
        return level;
    }

    /**
     * Maps SSS..B to 6..2 and any other string, including C, to 1. A null grade throws
     * NullPointerException from the string switch.
     */
    public static int gradeToScore(String grade) {
        switch (grade) {
            case "SSS":
                return 6;
            case "SS":
                return 5;
            case "S":
                return 4;
            case "A":
                return 3;
            case "B":
                return 2;
            default:
                return 1;
        }
    }

    public static String levelToGrade(int level) {
        switch (level) {
            case 6:
                return "SSS";
            case 5:
                return "SS";
            case 4:
                return "S";
            case 3:
                return "A";
            case 2:
                return "B";
            default:
                return "C";
        }
    }

}
