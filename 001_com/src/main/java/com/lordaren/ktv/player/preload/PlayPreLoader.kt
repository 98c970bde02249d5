/*
 * Declares a song preloader that starts normal or immediate preloads, reports progress through a
 * callback, cancels every preload, and names its loader type.
 */
package com.lordaren.ktv.player.preload

import androidx.annotation.Keep
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent

@Keep
interface PlayPreLoader {
    /**
     * 根据歌曲信息进行预加载
     */
    fun preload(songInfoObject: SongInfoObject, isAutoPreload: Boolean = false, result: (PlayPreLoaderEvent) -> Unit)

    /**
     * 立即预加载
     */
    fun preloadNow(songInfoObject: SongInfoObject, result: (PlayPreLoaderEvent) -> Unit)

    /**
     * 取消所有预加载
     */
    fun cancelAll()

    /**
     * 预加载链路类型
     */
    fun loaderType(): String
}
