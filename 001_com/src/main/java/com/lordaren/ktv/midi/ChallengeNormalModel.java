/*
 * Scoring flow for normal challenge mode. onScoreUpdated forms the total including the new
 * sentence, and when that total passes the current target, it fetches the passed target indices.
 * If a higher target remains, it advances the target index and calls onDrawTargetScore so a
 * subclass can redraw. The sentence score is then committed through setCurAllScore.
 */
package com.lordaren.ktv.midi;

import androidx.annotation.Size;

import com.lordaren.ktv.log.Logger;

public abstract class ChallengeNormalModel extends ChallengeBaseModel {
    protected static final String TAG = "ChallengeNormalModel";

    abstract public void onDrawTargetScore(int targetScoreIndex);

    /**
     * Passes the sentence score through unchanged.
     */
    private int getScoreRateValue(int mySentenceScore){
        return mySentenceScore;
    }

    @Override
    public void onScoreUpdated( int allScore) {
        
        int scoreSentence = getScoreRateValue(allScore);

        // getCurTotalScore still excludes this sentence until setCurAllScore runs below.
        int curAllScore = getCurTotalScore() + scoreSentence;

        //先判断是否超越对方, 显示图标
        if(checkNeedShowOvertakeToast(curAllScore)){
            int[] overtakeIndex = getOvertakeIndexs(curAllScore);

            if( overtakeIndex==null || overtakeIndex.length<=0){
                Logger.error(TAG, "doOnScoreUpdated4NormalMode() >>> overtakeIndexs is null or size is 0!");
                return;
            }

            //再判断是否需要切换challenge 的target
            if(checkNeedUpTarget( curAllScore) ){
                updateTargetScoreIndex(curAllScore);
                onDrawTargetScore(getTargetScoreIndex());
            }
        }
        // Committing last keeps the checks above comparing the old total with the new one.
        setCurAllScore(scoreSentence);
    }

    /**
     * Hidden so that instances are built through the constructor that takes the scores.
     */
    private ChallengeNormalModel() {}

    public ChallengeNormalModel(int maxScore, @Size(TARGET_SCORE_LENGTH) int targetScores[]){
        // On null or empty targets, nothing is stored: mTargetScores stays null and mMaxScore
        // stays 0, so getPercentScore returns 0 and the target getters return their fallbacks.
        if(targetScores==null || targetScores.length<=0){
            Logger.error(TAG, "ChallengeNormalModel constructor >>> targetScore is null or empty!");
            return;
        }

        // A shorter array is only logged and is still accepted.
        if(targetScores.length<TARGET_SCORE_LENGTH){
            Logger.info(TAG, "ChallengeNormalModel constructor >>> targetScore length less than 3");
        }

        Logger.debug( TAG, String.format("ChallengeNormalModel() >>> maxScore:%d, ", maxScore)
        );

        mMaxScore = maxScore;
        mTargetScores = targetScores;
    }

    public int getMaxScore() {
        return mMaxScore;
    }

    @Override
    public int getStrikes() {
        return super.getStrikes();
    }
}
