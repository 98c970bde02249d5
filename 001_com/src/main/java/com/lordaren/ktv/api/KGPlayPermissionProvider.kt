/*
 * Handles play-permission interceptions while a player page is attached. It asks the host to
 * handle the intercept type. If the host consumes it, the provider waits for the page to come back
 * to the foreground and then resumes through an InterceptRecord. attachPage must run first,
 * because requestPlayPermission cancels when no page is held. The page, the current record and the
 * last wait observer are shared state, changed from lifecycle callbacks and from main-thread
 * posts.
 */
package com.lordaren.ktv.api

import android.app.Activity
import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.google.gson.JsonObject
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.player.preload.common.PlayPermissionCallback
import com.lordaren.ktv.player.preload.common.PlayPermissionProvider

class KGPlayPermissionProvider(private val pageProvider: AppRequestProvider, private val hostInfo: IKAppInfo) :
    PlayPermissionProvider {
    val TAG = "KtvPlayer-PlayPermissionProvider"
    private var page: Activity? = null
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Replaced on every callPage run; cleared only when a page watched by a wait observer is
     * destroyed.
     */
    private var interceptRecord: InterceptRecord? = null
    /**
     * Kept so the next waitPurchaseFinish can remove it before it registers a fresh observer.
     */
    private var lastLifecycleObserver: LifecycleObserver? = null

    override fun attachPage(activity: Activity?) {
        // Null and non-LifecycleOwner activities are rejected, because clearing the page below
        // relies on lifecycle events.
        if (activity !is LifecycleOwner) {
            throw IllegalArgumentException("attach page must be instance of lifecycleOwner")
        }
        page = activity // 赋值activity，用于在 requestPlayPermission 的时候跳转到对应的页面

        // 监听页面被销毁的流程，如果被销毁，则清除 activity 的引用，避免出现内存泄漏
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event === Lifecycle.Event.ON_DESTROY) {
                    Logger.debug(
                        TAG,
                        "onStateChanged: ${activity::class.java.simpleName} onDestroy, clear page"
                    )
                    // The observer removes itself on destroy so it does not stay registered past
                    // the activity.
                    source.lifecycle.removeObserver(this)
                    page = null
                }
            }
        })
    }

    override fun requestPlayPermission(
        interceptType: String?,
        data: JsonObject?,
        currentSong: PendSong?,
        listener: PlayPermissionCallback?
    ) {
        // 如果 playingPage 为空，说明不是在播放页停留时触发的请求
        if (page == null) {
            // The listener gets onCancel, not onResponse, so nothing resumes from this call.
            Logger.info(TAG, "onIntercept: error, playingPage is null")
            listener?.onCancel("onIntercept: playingPage=null, not in player page")
            return
        }

        Logger.info(TAG, "onIntercept: purchase vip to continue, interceptType=$interceptType, song=$currentSong")
        // The current page is passed in, so the posted work uses this activity even if page is
        // cleared before it runs.
        callPage(interceptType, page!!, currentSong, data, listener)
    }

    private fun callPage(
        interceptType: String?, activity: Activity, currentSong: PendSong?, data: JsonObject?,
        callback: PlayPermissionCallback?
    ) {
        // Posting defers the work to a later main-loop turn even when the caller is already on the
        // main thread.
        uiHandler.post {
            // params is built only for the log line; the host request receives just the intercept
            // type.
            val params = mapOf(
                "song_id" to currentSong?.mid,
                "data" to data?.toString()
            )
            Logger.info(TAG, "callPage: gotoVipPurchasePage, params=$params")
            // The record is created before the host call, so it already exists when the wait
            // observer checks it.
            interceptRecord = InterceptRecord(interceptType, callback, hostInfo)
            // Only a Boolean true counts as consumed; null, false or any other type leads to an
            // immediate onResponse.
            val consume = pageProvider.request(activity, "type_play", "play_intercept", interceptType, null) as? Boolean
            Logger.debug(TAG, "callPage: onPlayIntercepted consume=$consume")
            if (consume != true) { // 拦截成功之后，需要记录拦截信息，主要是为了暂时在跳转页面后，检测登录等状态之后再自动启动
                callback?.onResponse()
                return@post
            }
            // When consumed, playback resumes later, once the page returns to the foreground.
            waitPurchaseFinish(activity)
        }
    }

    /**
     * Registers an observer that records a trip to the background while a record exists. On the
     * next start or resume it calls toContinue once and removes itself. For example, ON_PAUSE sets
     * hasJumpPage and the following ON_RESUME continues, while a resume with no earlier pause does
     * nothing.
     */
    private fun waitPurchaseFinish(activity: Activity) {
        // page only ever holds LifecycleOwner activities, so this check passes for calls from
        // callPage.
        if (activity is LifecycleOwner) {
            if (lastLifecycleObserver != null) {
                activity.lifecycle.removeObserver(lastLifecycleObserver!!)
            }
            // 跳转到开通页，需要在回来的时候进行检测是否购买了VIP，如果已经购买了，则尝试进行重新开播
            val observer = object : LifecycleEventObserver {
                var hasJumpPage = false

                override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                    if (event === Lifecycle.Event.ON_START || event === Lifecycle.Event.ON_RESUME) {
                        Logger.debug(
                            TAG,
                            "onStateChanged: page=${source::class.java.simpleName}, hasJumpPage=$hasJumpPage, event=$event, handle interceptRecord=$interceptRecord"
                        )
                        // ON_START and ON_RESUME both match, but the observer removes itself after
                        // the first one, so toContinue runs once.
                        if (interceptRecord != null && hasJumpPage) { // 只有当前是页面被拦截了的状态之后
                            interceptRecord?.toContinue()
                            hasJumpPage = false
                            source.lifecycle.removeObserver(this)
                        }
                    } else if (event === Lifecycle.Event.ON_STOP || event === Lifecycle.Event.ON_PAUSE) {
                        // 当前页面处于被拦截状态，用户进行了跳转
                        if (interceptRecord != null) {
                            // ON_PAUSE alone also sets the flag, so a pause followed by a resume
                            // without a stop still continues.
                            hasJumpPage = true
                        }
                        Logger.debug(
                            TAG,
                            "onStateChanged: page=${source::class.java.simpleName}, event=$event, intercept record=$interceptRecord, hasJumpPage=$hasJumpPage"
                        )
                    } else if (event === Lifecycle.Event.ON_DESTROY) {
                        source.lifecycle.removeObserver(this)
                        // Pending login polling is stopped before the record is dropped.
                        interceptRecord?.destroy()
                        interceptRecord = null
                        Logger.info(
                            TAG,
                            "onStateChanged: page=${source::class.java.simpleName}, event=$event, clear intercept record"
                        )
                    }
                }
            }
            // Adding the observer to an already resumed activity replays ON_START and ON_RESUME at
            // once; hasJumpPage is still false then, so both are ignored.
            activity.lifecycle.addObserver(observer)

            lastLifecycleObserver = observer
        }
    }
}
