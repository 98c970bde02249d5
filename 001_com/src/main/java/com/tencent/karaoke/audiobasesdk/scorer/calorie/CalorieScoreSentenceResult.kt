/*
 * Serializable holder of calorie scores and grades per sentence, with a multi-line toString.
 */
package com.tencent.karaoke.audiobasesdk.scorer.calorie

import java.io.Serializable

// todo 参数有待优化
class CalorieScoreSentenceResult : Serializable {
    // 最后进行卡路里评分的句子索引 初始是-1
    var lastScoredIndex: Int = -1

    // 小节卡路里总分
    var calorieTotalScore : Int = 0
    var calorieLastScore : Int = 0
    /**
     * Null until filled; toString then prints null instead of failing.
     */
    var calorieSentenceScores : IntArray? = null
    var calorieLastGrade: Float = 0f
    var calorieSentenceGrades: FloatArray? = null

    override fun toString(): String {
        // contentToString makes the arrays print their elements rather than identity hashes.
        return "CalorieScoreSentenceResult(" +
                "lastScoredIndex=$lastScoredIndex \n" +
                " , calorieTotalScore=$calorieTotalScore \n" +
                " , calorieLastScore=$calorieLastScore \n" +
                " , calorieSentenceScores=${calorieSentenceScores?.contentToString()} \n" +
                " , calorieLastGrade=$calorieLastGrade \n" +
                " , calorieSentenceGrades=${calorieSentenceGrades?.contentToString()})"
    }
}
