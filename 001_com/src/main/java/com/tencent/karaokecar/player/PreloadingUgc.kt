/*
 * Cancels a pending lyric network call through PreloadingAction; cancel does nothing when the call
 * is null.
 */
package com.tencent.karaokecar.player

import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.lordaren.ktv.network.core.TmeCall

data class PreloadingUgc(var lyricCall: TmeCall<AccompanyLyric>?): PreloadingAction {
    override fun cancel() {
        lyricCall?.cancel()
    }
}
