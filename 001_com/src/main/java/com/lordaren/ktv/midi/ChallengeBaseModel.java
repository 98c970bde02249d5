/*
 * Tracks a singer's running total and latest sentence score against an array of target scores and
 * an array of evaluation thresholds. onScoreUpdated is left to subclasses; in normal mode it
 * checks the would-be total with checkNeedShowOvertakeToast, getOvertakeIndexs, checkNeedUpTarget
 * and updateTargetScoreIndex before setCurAllScore commits the sentence. mTargetScores and
 * mMaxScore are filled by subclasses, and the threshold searches give meaningful results only when
 * both arrays are in ascending order. A strike counter records how many consecutive sentences
 * landed in the same evaluation band.
 */
package com.lordaren.ktv.midi;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.midi.util.ChallengeUtils;

public abstract class ChallengeBaseModel {
    private static final String TAG = "ChallengeBaseModel";


    public static final int MODE_NORMAL = 1;//普通challenge 模式
    public static final int MODE_PK = 2;//双人PK 模式

    public static final int TARGET_SCORE_LENGTH = 3;

    private int mCurStcScore = 0;//当前每个句子的得分
    private int mCurTotalScore = 0;//当前的总分


    protected int mMaxScore;//满分
    protected int mTargetScoreIndex = 0;//第n个分数
    protected int[] mTargetScores;//目标分
    protected int mStrikes = 0;

    /**
     * getEvaluateIndex reads entry i as the lower bound of band i.
     */
    protected int[] mEvaluateScores = ChallengeUtils.getEvaluateScores();

    public void clearScore() {
        mCurStcScore = 0;
        mCurTotalScore = 0;
    }

    protected abstract void onScoreUpdated(int allScore);

    protected abstract void onSeek(int position, int duration, int[] targetScores);

    //得到当前的评分index
    public int getCurScoreIndex(){
        if(mTargetScores==null  || mTargetScores.length==0){
            return 0;
        }

        // Scans from the highest target down and returns the first met index plus one, capped at
        // 5. With targets {100,200,300} and a total of 250, the loop stops at i=1 and returns 2;
        // below 100 it returns 0.
        for(int i=mTargetScores.length-1; i>=0; i--){
            if(mCurTotalScore>=mTargetScores[i]){
                Logger.debug(TAG, "mTargetScores:"+i);
                int result=i>=4 ? 4 : i;
                result++;
                return result;
            }
        }
        return 0;
    }

    /**
     * Ignores allScore. It is true while the current target is below the last one, that is, while
     * a higher target remains.
     */
    public boolean checkNeedUpTarget(int allScore){
        return getTargetScore()<getMaxTargetScore();
    }


    //上一句的评价所在区域, 即几级
    public int getCurEvaluateIndex(){
        return getEvaluateIndex(mCurStcScore);
    }

    /**
     * Returns -1 below the first threshold, otherwise the band whose lower bound is reached but
     * whose next bound is not. With thresholds {60,80,90}, 85 gives 1, and 95 runs to the end of
     * the loop and gives the last index, 2.
     */
    private int getEvaluateIndex(int score){
        if(mEvaluateScores==null || mEvaluateScores.length<=0){
            return -1;
        }

        if(mEvaluateScores[0]>score){
            return -1;
        }

        int i=0;
        for(i=0; i+1<mEvaluateScores.length; i++){
            if(mEvaluateScores[i]<=score && mEvaluateScores[i+1]>score){
                break;
            }
        }
        return i;
    }

    public int getMaxTargetScore() {
        if(mTargetScores!=null && mTargetScores.length>0){
            return mTargetScores[mTargetScores.length -1];
        }
        return 0;
    }

    public int getTargetScore() {
        if(mTargetScores!=null && mTargetScoreIndex<mTargetScores.length){
            return mTargetScores[mTargetScoreIndex];
        }
        Logger.error(TAG, "getTargetScore() >>> fail to get target score!");
        return -1;
    }

    public int getCurStcScore() {
        return mCurStcScore;
    }

    /**
     * Moves the index to the first target above score, clamped to the last index. With
     * {100,200,300}, 250 gives 2, 50 gives 0 and 400 stays at 2.
     */
    public void updateTargetScoreIndex(int score){

        if (mTargetScores==null || mTargetScores.length<=0){
            return;
        }

        int i = 0;
        for(i=0; i<mTargetScores.length; i++){
            if(mTargetScores[i]<=score){

            }else {
                break;
            }
        }

        mTargetScoreIndex = i>=mTargetScores.length ? mTargetScores.length-1 : i;
    }

    public void setCurAllScore(int curStc){
        // The previous level must be read before mCurStcScore is overwritten, because both calls
        // derive the level from that field.
        int lastEvaluateLevel = getCurEvaluateIndex();
        mCurTotalScore += curStc;
        mCurStcScore = curStc;

        int curLevel = getCurEvaluateIndex();
        Logger.debug(TAG, String.format("setCurAllScore() >>> last:%d, cur:%d", lastEvaluateLevel, curLevel));
        // A sentence below every band ends the streak.
        if(curLevel<0) {
            mStrikes = 0;
            return;
        }

        // A change of band restarts the streak at 1, so mStrikes counts consecutive sentences in
        // the same band.
        if(lastEvaluateLevel != curLevel){
            mStrikes = 1;
        }else{
            mStrikes++;
        }
        Logger.debug(TAG, String.format("setCurAllScore() >>> final strikes:%d", mStrikes));
    }

    public boolean checkNeedShowOvertakeToast(int curAllScore){
        // True only when the new total passes the current target from a total at or below it, so
        // it fires once per crossing.
        return curAllScore>getCurTotalScore() && curAllScore>getTargetScore() && getCurTotalScore()<=getTargetScore();
    }

    /**
     * Collects, in ascending order, the indices from the current target onward whose target lies
     * below curAllScore. The first pass sizes the array and the second fills it; null stands for
     * none.
     */
    public int[] getOvertakeIndexs(int curAllScore){

        if(mTargetScores==null){
            return null;
        }

        if(mTargetScoreIndex>=mTargetScores.length || mTargetScoreIndex<0){
            return null;
        }

        int size = 0;
        for(int i=mTargetScoreIndex; i<mTargetScores.length; i++){
            if(mTargetScores[i]<curAllScore) {
                size++;
            }
        }

        if(size<=0) return null;

        int[] results = new int[size];

        int index=0;
        for(int i=mTargetScoreIndex; i<mTargetScores.length && index<size; i++){
            if(mTargetScores[i]<curAllScore) {
                results[index] = i;
                index++;
            }

        }

        return results;
    }

    //得到百分比分数
    public int getPercentScore(){
        if(mMaxScore != 0){
            // The float division keeps the fraction until the final truncation: a total of 45 out
            // of 60 gives 75.
            return (int) ( (mCurTotalScore / (float)mMaxScore) * 100);
        }
        return 0;
    }

    public boolean amITopOne() {
        // Requires being strictly above the last target, so a tie does not count.
        return mCurTotalScore > getMaxTargetScore();
    }

    protected int getStrikes() {
        return mStrikes;
    }

    public int getTargetScoreIndex() {
        return mTargetScoreIndex;
    }

    public int getCurTotalScore() {
        return mCurTotalScore;
    }
}
