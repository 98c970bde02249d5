/*
 * Shows lyrics for the current song: each change of the view model's song info stores it and
 * reruns initLyric. initLyric configures the LyricView through LyricInitializer on the IO
 * dispatcher, using the song's QRC and LRC bytes and the player's timeline. On the main thread it
 * then registers the lyric controller as a player callback and asks for the prelude popup, tied to
 * the owner's lifecycle.
 */
package com.lordaren.ktv.module.play.scene

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.LyricController
import com.lordaren.ktv.lyric.LyricInitializer
import com.lordaren.ktv.lyric.widget.LyricView
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.popup.PopupManager
import com.lordaren.ktv.scene.Scene
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

/**
 * 歌词场景
 */
open class PlayLyricScene(
    protected val viewModel: IPlayBaseInfoVM,
    containerView: ViewGroup
) : Scene(containerView) {

    protected lateinit var lyricView: LyricView
    private val mHandler = Handler(Looper.getMainLooper())
    var songInfo: SongInfoObject? = null

    companion object {
        private const val TAG = "PlayLyricScene"
    }

    protected open fun initLyric() {
        Logger.log(TAG, "mMvHasLyric ${songInfo?.mMvHasLyric}")
        // Each call launches a new pipeline; an earlier one from a previous song is not cancelled
        // here.
        flow<Unit> {
            // 获取歌播放器（当前播放器）
            val player = viewModel.currPlayer()
            LyricInitializer()
                .setLyricView(lyricView)
                .setLyricData(songInfo?.mQrcBytes, songInfo?.mLrcBytes)
                // 设置歌词的时间线
                .setLyricTimeLine { player?.getTimeLineTime()?.toInt() ?: 0}
                // mMvHasLyric为1时不显示歌词
                .setIsShowLyric((songInfo?.mMvHasLyric == 1).not())
                .build()

            player?.setTimeArray(LyricController.getInstance().timeArray)
            // 通知下游在主线程继续处理
            emit(Unit)
        }
            // 在IO线程执行
            .flowOn(Dispatchers.IO)
            .map {
                // 添加歌词播放器为回调接收者
                viewModel.currPlayer()?.addCallback(LyricController.getInstance())
                // 显示解析歌曲前奏提示popup
                PopupManager.get().tryShow(SkipPreludePopupView::class.java.name)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(owner.lifecycleScope)
    }

    override fun initView() {
        setRootView(R.layout.play_scene_lyric)
        // 初始化歌词控件
        lyricView = mRootView!!.findViewById(R.id.lyric_view)
    }

    override fun initListener() {
        viewModel.currSongInfo().observe(owner) {
            songInfo = viewModel.currSongInfo().value
            initLyric()
        }
    }

}
