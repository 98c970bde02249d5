package com.tencent.karaoke.audiobasesdk.scorer

import com.tencent.karaoke.audiobasesdk.AudiobaseContext
import com.tencent.karaoke.audiobasesdk.scorer.calorie.CaloriesScoreSummary

/**
 * The scorer's native calls for the calorie score, in the audio engine's library; isLoaded tells
 * whether that library could be loaded (the callers call nothing else without it).
 */
class ScorerNativeBridge {
    external fun initCalorieScore(): Long

    external fun configCaloriesScoreParam(nativeId: Long, genderType: Int, paramJson: String)

    external fun changeReduceStrategyState(nativeId: Long, enable: Boolean)

    external fun unInitCalorieScore(nativeId: Long)

    external fun getCaloriesScoreSummary(nativeId: Long): CaloriesScoreSummary?

    companion object {
        private val loaded: Boolean = AudiobaseContext.loadLibrary()

        @JvmStatic
        fun isLoaded(): Boolean = loaded
    }
}
