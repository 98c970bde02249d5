/*
 * Exposes the current song, the preload progress and the queried song info as observable
 * BetterLiveData streams.
 */
package com.lordaren.ktv.module.play.api

import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.common.util.BetterLiveData

interface IPlaySongInfoVM {
    fun currSongInfo(): BetterLiveData<SongInfoObject>

    fun preloadProgress(): BetterLiveData<Int>

    fun waitQuerySongInfo(): BetterLiveData<SongInfoObject>
}
