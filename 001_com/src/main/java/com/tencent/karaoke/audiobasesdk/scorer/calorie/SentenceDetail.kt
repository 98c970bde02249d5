/*
 * Calorie record for one sentence, kept in CaloriesScoreSummary.details: integer calories plus
 * float grade, loudness, pitch and reduction values.
 */
package com.tencent.karaoke.audiobasesdk.scorer.calorie

// todo 参数有待优化
class SentenceDetail {
    var calories: Int = 0
    var grade: Float = 0f
    var loudness_score: Float = 0f
    var loudness_value: Float = 0f
    var pitch_duration: Float = 0f
    var pitch_score: Float = 0f
    var pitch_value: Float = 0f
    var pitch_variance: Float = 0f
    var reduce_ratio: Float = 0f
}
