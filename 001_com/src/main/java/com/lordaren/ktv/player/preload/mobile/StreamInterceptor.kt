/*
 * Pipeline step that marks the current player's preload as done, stores the preload result for the
 * chain's song as the chain result, and then passes control onward. Errors it receives as the
 * listener are reported as failures.
 */
package com.lordaren.ktv.player.preload.mobile

import android.os.Build
import androidx.annotation.RequiresApi
import com.lordaren.ktv.audio.mobile.StreamPreLoader
import com.lordaren.ktv.player.report.PlayerReporter
import privinix.support.video.AudioPlayerManager
import privinix.support.video.ktv.ExecutionContext
import privinix.support.video.ktv.ExecutionStep

/**
 * 流式资源预加载拦截器
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StreamInterceptor : ExecutionStep(), StreamPreLoader.PreLoadListener {

    private val audioLoader = StreamPreLoader()

    override fun intercept(chain: ExecutionContext) {
        // The safe call means that with no current player, only the flag is skipped and the
        // preload still runs.
        AudioPlayerManager
            .getInstance()
            .getCurrentPlayer()
            ?.setPreloadDone(true)
        chain.setResult(audioLoader.preload(chain.songInfoObject, this))
        chain.proceed()
    }

    override fun onError(code: Int, msg: String?) {
        PlayerReporter.report(false, code, msg)
    }

}
