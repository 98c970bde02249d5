package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder
import privinix.support.video.MediaProperties

internal object OpenScoreSetter : (String) -> Unit {

    override fun invoke(it: String) {
        // toBoolean is true only for "true" in any case; everything else writes false.
        ConfigHolder.openScoreSwitch().set(it.toBoolean())
        // keep the video module in step with the stored value
        MediaProperties.getInstance().setOpenScore(it.toBoolean())
    }
}
