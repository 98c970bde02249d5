/*
 * Reports a total score, a latest score and nullable per-sentence scores.
 */
package com.tencent.karaoke.audiobasesdk.scorer

interface AcfScoreResult {

    fun acfTotalScore(): Int
    fun acfLastScore(): Int

    fun acfSentenceScores(): IntArray?

}
