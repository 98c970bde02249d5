/*
 * Exposes the current KaraokePlayer, which may be null, accepts a video layout and publishes a
 * picture URL as LiveData.
 */
package com.lordaren.ktv.module.play.api

import androidx.lifecycle.MutableLiveData
import com.lordaren.ktv.player.api.KaraokePlayer
import privinix.support.video.ktv.KtvVideoLayout

interface IPlayerInfoVM {
    fun currPlayer(): KaraokePlayer?

    fun setVideoLayout(videoLayout: KtvVideoLayout)

    val shouldShowPicUrl: MutableLiveData<String>
}
