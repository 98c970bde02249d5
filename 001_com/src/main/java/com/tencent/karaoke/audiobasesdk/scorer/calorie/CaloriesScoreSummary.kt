/*
 * Mutable summary returned by CalorieScoreImpl.getCaloriesScoreSummary: gender, totals, loudness
 * and pitch parameters, and details for each sentence.
 */
package com.tencent.karaoke.audiobasesdk.scorer.calorie

// todo 参数有待优化
class CaloriesScoreSummary {
    @CalorieGenderType
    var gender: Int = 0
    var kcals: Float = 0f
    var total_calories: Int = 0
    var stc_count: Int = 0
    var loudness_param: Param = Param()
    var pitch_param: Param = Param()
    var details: ArrayList<SentenceDetail> = arrayListOf()
}
