/*
 * A single-method receiver for each preload event, wrapping caller result lambdas.
 */
package com.lordaren.ktv.player.preload

import androidx.annotation.Keep
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent

/**
 * 预加载事件回调
 */
@Keep
interface PlayPreLoaderCallback {
    fun onPreloadEvent(event: PlayPreLoaderEvent)
}
