/*
 * Stream-specific listener that builds audio data from the chain's stream player parameter. When a
 * traced step finishes, it closes the pending trace and forwards it to the preload callback.
 */
package com.lordaren.ktv.player.preload.mobile

import android.os.Build
import androidx.annotation.RequiresApi
import com.tencent.karaoke.recordsdk.refactor.stream.param.StreamPlayerParamV2
import com.lordaren.ktv.audio.mobile.data.StreamAudioData
import com.lordaren.ktv.audio.model.AudioData
import com.lordaren.ktv.player.preload.PlayPreLoaderCallback
import com.lordaren.ktv.player.preload.PlayPreLoaderListener
import privinix.support.video.ktv.ExecutionContext
import privinix.support.video.ktv.ExecutionStep

/**
 * 流式资源预加载监听器
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
class StreamPreLoaderListener(
    result: PlayPreLoaderCallback,
    loaderType: String
) : PlayPreLoaderListener(result, loaderType) {

    override fun createAudioData(chain: ExecutionContext): AudioData {
        val audioParam = chain.getParam(StreamPlayerParamV2::class.java)
        return StreamAudioData(audioParam)
    }

    override fun onExecuteEnd(chain: ExecutionContext, interceptor: ExecutionStep) {
        // Steps outside the traced set end without a report, and nothing is sent when there is no
        // trace event.
        if (traceInterceptors.contains(interceptor::class.java)) {
            traceEvent?.let { trace ->
                trace.onEnd("流式资源下载耗时")
                result.onPreloadEvent(trace)
            }
        }
    }

    /**
     * Only the stream step is timed, and its duration is labelled as the stream resource download.
     */
    override fun onTrace(): Set<Class<out ExecutionStep>> = setOf(StreamInterceptor::class.java)

}
