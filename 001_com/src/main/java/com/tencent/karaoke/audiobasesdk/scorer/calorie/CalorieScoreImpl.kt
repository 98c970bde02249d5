/*
 * Wraps a native calorie scorer handle that init creates through a ScorerNativeBridge, the config,
 * strategy and summary calls use, and uninit releases. Every method returns early when the native
 * library is not loaded. All methods except init and uninit also do nothing while nativeId is 0,
 * so they take effect only after a successful init.
 */
package com.tencent.karaoke.audiobasesdk.scorer.calorie

import com.lordaren.ktv.log.Logger as LogUtil
import com.tencent.karaoke.audiobasesdk.scorer.ScorerNativeBridge

class CalorieScoreImpl {
    /**
     * Zero means no native scorer is held; only init and uninit change it.
     */
    var nativeId = 0L
        private set
    private var nativeBridge: ScorerNativeBridge? = null

    /**
     * A bridge bound here is reused by init instead of a new one being created.
     */
    internal fun bindScorerNativeBridge(bridge: ScorerNativeBridge?) {
        nativeBridge = bridge
    }

    fun init() {
        if (!ScorerNativeBridge.isLoaded()) return
        if (nativeBridge == null) {
            nativeBridge = ScorerNativeBridge()
        }
        nativeId = nativeBridge?.initCalorieScore() ?: 0L
    }

    fun configCalorieScoreParam(@CalorieGenderType genderType: Int, paramJson: String) {
        LogUtil.info("Module::Scorer", "configCalorieScoreParam genderType: $genderType, paramJson: $paramJson")
        if (!ScorerNativeBridge.isLoaded()) return
        if (nativeId == 0L) return
        nativeBridge?.configCaloriesScoreParam(nativeId, genderType, paramJson)
    }

    fun changeReduceStrategyState(enable: Boolean) {
        LogUtil.info("Module::Scorer", "changeReduceStrategyState enable: $enable")
        if (!ScorerNativeBridge.isLoaded()) return
        if (nativeId == 0L) return
        nativeBridge?.changeReduceStrategyState(nativeId, enable)
    }

    fun uninit() {
        if (!ScorerNativeBridge.isLoaded()) return
        nativeBridge?.unInitCalorieScore(nativeId)
        // Cleared after release so later calls become no-ops until init runs again.
        nativeId = 0
    }

    fun getCaloriesScoreSummary(): CaloriesScoreSummary? {
        if (!ScorerNativeBridge.isLoaded()) return null
        if (nativeId == 0L) return null
        return nativeBridge?.getCaloriesScoreSummary(nativeId)
    }
}
