/*
 * Calorie score result whose per-sentence value is null unless an implementer overrides the
 * default.
 */
package com.tencent.karaoke.audiobasesdk.scorer

import com.tencent.karaoke.audiobasesdk.scorer.calorie.CalorieScoreSentenceResult

/**
 * 卡路里评分结果
 */
interface CalorieScoreResult {

    fun calorieSentenceScoreResult(): CalorieScoreSentenceResult? = null

}
