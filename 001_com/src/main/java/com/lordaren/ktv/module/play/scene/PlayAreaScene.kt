/*
 * Builds the central play area: initView queues the media info, lyric, screen-on and MIDI
 * sub-scenes, which share one view model and container, so they bind only once the thread's
 * message queue goes idle.
 */
package com.lordaren.ktv.module.play.scene

import android.os.Looper
import android.view.ViewGroup
import com.lordaren.ktv.module.play.scene.mediainfo.MediaInfoScene
import com.lordaren.ktv.module.play.viewmodel.PlayBaseInfoVM
import com.lordaren.ktv.scene.GroupScene
import com.lordaren.ktv.scene.Scene

/**
 * 中心区域
 */
open class PlayAreaScene(
    private val baseInfoVM: PlayBaseInfoVM,
    containerView: ViewGroup
) : GroupScene(containerView) {
    override fun initView() {
        // 绑定歌曲信息场景
        bindSubSceneWhenIdle(MediaInfoScene(baseInfoVM, mContainerView))

        // 绑定歌词场景
        bindSubSceneWhenIdle(PlayLyricScene(baseInfoVM, mContainerView))

        // 绑定ScreenOn场景
        bindSubSceneWhenIdle(PlayScreenOnScene(baseInfoVM, mContainerView))

        // 绑定Midi场景
        bindSubSceneWhenIdle(PlayMidiScene(baseInfoVM, mContainerView))
    }

    /**
     * Needs a thread with a Looper; the scene is built at once but bound later, keyed by its class
     * name.
     */
    private fun bindSubSceneWhenIdle(scene: Scene) {
        Looper.myQueue().addIdleHandler {
            bindSubScene(scene.javaClass.name) { scene }
            // 当这个IdleHandler是“一次性”的，即在当前任务结束后被移除，不再影响主线程的消息循环。
            // 如果返回 true，则该 IdleHandler 会保留在队列中，用于继续执行未完成的任务，直到主线程下一次空闲时再次触发。
            false
        }
    }

    override fun initListener() {

    }
}
