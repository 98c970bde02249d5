/*
 * Runs a song preload as a chain of execution steps and keeps weak references to running chains so
 * that they can be cancelled. preload first checks downloaderReady. For an immediate preload it
 * cancels chains of other songs, then builds an ExecutionContext from subclass-supplied
 * interceptors and a listener, registers it and executes it. The caller's lambda is wrapped so
 * that terminal events unregister the chain before being forwarded. Subclasses supply the steps,
 * the listener and the readiness check.
 */
package com.lordaren.ktv.player.preload

import android.os.Looper
import android.text.TextUtils
import androidx.annotation.Keep
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.exceptions.PlayException
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.common.os.info.NetworkMonitor
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent
import com.lordaren.ktv.video.api.PlayMode
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import privinix.support.video.ktv.ExecutionContext
import privinix.support.video.ktv.ExecutionStep

@Keep
abstract class AbsPlayPreLoader(
    private val looper: Looper
) : PlayPreLoader {

    /**
     * hashCode makes the tag distinguish log lines from different preloader instances.
     */
    private val TAG = "PlayPreLoader-" + hashCode()

    /**
     * Weak references keep finished chains collectable. Copy-on-write iteration works on a
     * snapshot, so the forEach loops below can remove entries while iterating.
     */
    private val chainList = CopyOnWriteArrayList<WeakReference<ExecutionContext>>()
    /**
     * Must match the cause string checked in PlayPreLoaderListener.onCancel, which reports a
     * Failed event with code 3103 only for this exact text.
     */
    private val CANCEL_MANUALLY = "preload cancel manually"


    override fun preload(songInfoObject: SongInfoObject, isAutoPreload: Boolean, result: (PlayPreLoaderEvent) -> Unit) {
        Logger.debug(TAG, "preload $songInfoObject")
        if (downloaderReady()) {
            if (songInfoObject.isPreloadNow()) {
                // This runs before the new chain exists, so it cancels running chains of other
                // mids but keeps any chain for this same song.
                cancelExcept(songInfoObject, "preloadNow")
            }
            // The chain is registered before execute. A Success or Failed delivered during execute
            // can then still be found and removed by removeInternal.
            buildPreloadChain(songInfoObject, createPreLoaderListener(wrapResult(songInfoObject, result))).apply {
                start()
                chainList.add(WeakReference(this))
                execute(isAutoPreload)
            }
        } else {
            // No chain is built. The failure still goes through wrapResult, so it is logged and
            // forwarded the same way as chain results.
            wrapResult(songInfoObject, result).onPreloadEvent(PlayPreLoaderEvent.Failed(PlayException(-1, "downloader has not ready!")))
        }
    }

    override fun preloadNow(songInfoObject: SongInfoObject, result: (PlayPreLoaderEvent) -> Unit) {
        // Setting the flag makes preload cancel other songs' chains first.
        songInfoObject.setPreloadNow(true)
        preload(songInfoObject, false, result = result)
    }

    private fun wrapResult(songInfo: SongInfoObject, result: (PlayPreLoaderEvent) -> Unit): PlayPreLoaderCallback {
        return object : PlayPreLoaderCallback {
            override fun onPreloadEvent(event: PlayPreLoaderEvent) {
                // Progress events are not logged. Failed events are also logged with the current
                // network state.
                if (event !is PlayPreLoaderEvent.Progress) {
                    when (event) {
                        is PlayPreLoaderEvent.Failed ->
                            Logger.debug(
                                TAG,
                                "onPreloadEvent onPlayerError $event, " +
                                    "networkType: ${NetworkMonitor.getCurrentState()}"
                            )
                        else ->
                            Logger.debug(TAG, "onPreloadEvent $event")
                    }
                }
                if (event is PlayPreLoaderEvent.Success || event is PlayPreLoaderEvent.Failed) {
                    // This removes every registered chain whose mid matches, not only the chain
                    // that produced the event.
                    removeInternal(songInfo)
                }
                result(event)
            }
        }
    }

    /**
     * 构建预加载调用链
     */
    private fun buildPreloadChain(songInfo: SongInfoObject, listener: PlayPreLoaderListener): ExecutionContext {
        val list = createInterceptors(songInfo)
        // The play mode is fixed to NORMAL, and the preloader type is taken from the listener.
        return ExecutionContext(songInfo, looper, list, listener, PlayMode.NORMAL)
            .withPreloaderType(listener.currentPreLoaderType())
    }

    /**
     * 创建预加载拦截器
     */
    abstract fun createInterceptors(songInfoObject: SongInfoObject): List<ExecutionStep>

    /**
     * 创建预加载监听器
     */
    abstract fun createPreLoaderListener(result: PlayPreLoaderCallback): PlayPreLoaderListener

    /**
     * 用于判断资源下载器是否准备好了
     */
    abstract fun downloaderReady(): Boolean

    /**
     * 取消除该歌曲之外的预加载链
     */
    private fun cancelExcept(songInfo: SongInfoObject, cause: String) {
        chainList.forEach { weakReference ->
            weakReference.get()?.let {
                // Only chains that are still running and belong to a different mid are cancelled
                // and unregistered. TextUtils.equals treats two null mids as equal.
                if (!it.isCancelOrFinish() && !TextUtils.equals(it.getMid(), songInfo.getMid())) {
                    it.cancel(cause)
                    Logger.info(TAG, "chain.cancel ${it.getMid()}, cause: $cause")
                    chainList.remove(weakReference)
                }
            }

            // Entries whose chain has been garbage-collected are pruned here.
            if (weakReference.get() == null) {
                chainList.remove(weakReference)
            }
        }
    }

    private fun removeInternal(songInfo: SongInfoObject) {
        chainList.forEach { weakReference ->
            val chain = weakReference.get()
            if (chain == null) {
                chainList.remove(weakReference)
            } else if (TextUtils.equals(chain.getMid(), songInfo.getMid())) {
                Logger.info(TAG, "chain.remove ${chain.getMid()}")
                chainList.remove(weakReference)
            }
        }
    }

    override fun cancelAll() {
        Logger.debug(TAG, "cancelAll")
        chainList.forEach {
            val chain = it.get()
            if (chain == null) {
                chainList.remove(it)
            } else {
                Logger.debug(TAG, "cancel ${chain.getMid()}")
                // The manual cause makes the listener emit Failed with code 3103 for each
                // cancelled chain.
                chain.cancel(CANCEL_MANUALLY)
                chainList.remove(it)
            }
        }
    }
}
