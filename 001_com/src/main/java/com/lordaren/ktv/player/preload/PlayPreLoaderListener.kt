/*
 * Turns execution-chain lifecycle callbacks into PlayPreLoaderEvents for the result callback, and
 * sends reports along the way. onStart reports the start and, when configured, starts a timeout
 * checker. onFinish, onExecuteFail and a manual onCancel each emit a terminal event and stop that
 * checker. Steps whose class is in traceInterceptors are timed between onExecuteStart and
 * onExecuteEnd, and the timing is sent as a Trace event. Subclasses can change the audio data
 * attached on success, the reported loader type and the set of traced steps.
 */
package com.lordaren.ktv.player.preload

import android.os.Looper
import androidx.annotation.Keep
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.AudioData
import com.lordaren.ktv.common.util.TimeoutChecker
import com.lordaren.ktv.player.report.PlayerReporter
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.player.preload.tv.PreloaderResourcesInterceptor
import com.lordaren.ktv.reporter.KtvReporter
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder
import com.lordaren.qqmusic.ktv.report_trace.ReportSender
import privinix.support.audio.source.FileAudioData
import privinix.support.player.KtvPlayerConfig
import privinix.support.video.ktv.ExecutionContext
import privinix.support.video.ktv.ExecutionListener
import privinix.support.video.ktv.ExecutionStep

/**
 * 预加载事件化调度器
 *
 */
@Keep
open class PlayPreLoaderListener(
    val result: PlayPreLoaderCallback,
    private val loaderType: String
) : ExecutionListener {
    /**
     * This equals AbsPlayPreLoader's manual-cancel cause. Other causes, such as "preloadNow",
     * produce no event here.
     */
    private val CANCEL_MANUALLY = "preload cancel manually"

    companion object {
        private const val TAG = "PlayPreLoaderListener"
    }

    /**
     * A single field is shared by every traced step, so a traced step that starts before another
     * ends replaces the earlier trace.
     */
    protected var traceEvent: PlayPreLoaderEvent.Trace? = null
    private var timeoutChecker: TimeoutChecker? = null
    /**
     * onTrace runs during construction, so a subclass override cannot use that subclass's own
     * properties, which are not yet initialised.
     */
    val traceInterceptors: Set<Class<out ExecutionStep>> = onTrace()

    override fun onStart(chain: ExecutionContext) {
        PlayerReporter.reportPreloadStart(chain.getMid(), chain.getSongInfo().getPlayType(),
            currentPreLoaderType())
        if (!KtvPlayerConfig.getInstance().isEnablePreloadTimeout()) {
            return
        }
        // The checker runs on the looper of the thread that calls onStart, using the configured
        // preload timeout.
        timeoutChecker = TimeoutChecker(
            TimeoutCallback(chain, this),
            KtvPlayerConfig.getInstance().getPreloadTimeout(),
            0,
            Looper.myLooper()
        ).apply { start() }
        Logger.info(TAG, "timeoutChecker start $this")
    }

    override fun onCancel(chain: ExecutionContext, cause: String?) {
        Logger.info(TAG, "timeoutChecker onCancel stop $this")
        // For non-manual causes the checker keeps running. Its callback returns early once the
        // chain reports it is cancelled or finished.
        if (CANCEL_MANUALLY == cause) {
            result.onPreloadEvent(PlayPreLoaderEvent.Failed(PlayException(3103, cause)))
            timeoutChecker?.stop()
            if (chain.getSongInfo().isOfflineDownload()) {
                KtvReporter.reportOfflineDownload(chain.getSongInfo().getMid(), false)
            }
        }
    }

    override fun onFinish(chain: ExecutionContext) {
        // The audio data is attached to the song before Success is sent, so receivers see it on
        // the song info.
        chain.getSongInfo().setAudioData(createAudioData(chain))
        result.onPreloadEvent(PlayPreLoaderEvent.Success(chain.getSongInfo(), (chain.getResultData())))
        timeoutChecker?.stop()
        Logger.info(TAG, "timeoutChecker finish stop $this")
        KtvReporter.reportFinish()
        if (chain.getSongInfo().isOfflineDownload()) {
            KtvReporter.reportOfflineDownload(chain.getSongInfo().getMid(), true)
        }
    }

    override fun onExecuteStart(chain: ExecutionContext, interceptor: ExecutionStep) {
        // This is an exact class match, so subclasses of a listed step are not traced.
        if (traceInterceptors.contains(interceptor.javaClass)) {
            traceEvent = PlayPreLoaderEvent.Trace()
        }
    }

    override fun onExecuteEnd(chain: ExecutionContext, interceptor: ExecutionStep) {
        if (traceInterceptors.contains(interceptor.javaClass)) {
            // If no traced start was seen, traceEvent is null and nothing is sent.
            traceEvent?.apply {
                onEnd("普通快速起播资源下载耗时")
                result.onPreloadEvent(this)
            }
        }
    }

    override fun onExecuteProgress(chain: ExecutionContext, index: Int, total: Int, percent: Int) {
        // Only the percent is forwarded. The step index and total are dropped.
        result.onPreloadEvent(PlayPreLoaderEvent.Progress(percent))
    }

    override fun onExecuteFail(chain: ExecutionContext, interceptor: ExecutionStep?, cause: Throwable?) {
        // The cause may be null, and the Failed event is sent either way.
        val event = PlayPreLoaderEvent.Failed(cause)
        cause?.printStackTrace()
        result.onPreloadEvent(event)
        timeoutChecker?.stop()
        Logger.info(TAG, "timeoutChecker stop $this")
        if (chain.getSongInfo().isOfflineDownload()) {
            KtvReporter.reportOfflineDownload(chain.getSongInfo().getMid(), false)
        }
    }

    open fun createAudioData(chain: ExecutionContext): AudioData {
        return FileAudioData()
    }

    open fun currentPreLoaderType(): String {
        return loaderType
    }

    open fun onTrace(): Set<Class<out ExecutionStep>> {
        return setOf(PreloaderResourcesInterceptor::class.java)
    }

    private class TimeoutCallback(
        private val chain: ExecutionContext,
        private val listener: PlayPreLoaderListener
    ) : TimeoutChecker.Callback {
        /**
         * A timeout after the chain has finished or been cancelled is ignored.
         */
        override fun onTimeout(checkerName: String, extra: Any?) {
            if (chain.isCancelOrFinish()) {
                Logger.debug(TAG, "onTimeout isCancelOrFinish: true")
                return
            }
            Logger.debug(TAG, "onTimeout isCancelOrFinish: false")
            // Records the class name of the step at the current index, which is the step still
            // running when the timeout fired.
            val executeNode = chain.getInterceptor(chain.getInterceptorIndex()).javaClass.name
            // Emits Failed with code 3000 but does not cancel the chain itself.
            listener.result.onPreloadEvent(PlayPreLoaderEvent.Failed(PlayException(3000, "preload timeout")))
            ReportSender.report(ReportEventBuilder.newEvent("kiot_play_prepare_timeout").addParams(
                mapOf("mid" to (chain.getMid() ?: ""), "block_interceptor" to executeNode)
            ).build())
            if (chain.getSongInfo().isOfflineDownload()) {
                KtvReporter.reportOfflineDownload(chain.getSongInfo().getMid(), false)
            }
        }

        /**
         * The name includes the current time, so it differs from call to call.
         */
        override fun getName(): String = "PreloadChecker_" + System.currentTimeMillis()

        override fun getState(): Any = ""
    }
}
