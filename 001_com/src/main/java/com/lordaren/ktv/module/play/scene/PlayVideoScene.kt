/*
 * Shows the karaoke video for the current song and forwards commands from the play console to the
 * view model's current player. initView inflates the layout, gives the video layout an image view
 * to use as its cover, and hands that layout to the view model. initListener then drives both
 * covers from the song and picture URL, and maps each console value to a player call. The lateinit
 * views are only set in initView, so it must run before any observer fires.
 */
package com.lordaren.ktv.module.play.scene

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lordaren.ktv.api.KtvProxyCenter
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.player.api.KaraokePlayer
import com.lordaren.ktv.scene.GroupScene
import privinix.support.video.ktv.KtvVideoLayout

class PlayVideoScene(
    private val viewModel: IPlayBaseInfoVM,
    containerView: ViewGroup
) : GroupScene(containerView) {

    private val console = PlayConsole.get()
    private var songInfo: SongInfoObject? = null
    private lateinit var mvCover: ImageView
    private lateinit var videoCover: ImageView
    private lateinit var mvView: KtvVideoLayout

    override fun initListener() {
        viewModel.currSongInfo().observe(owner) { song ->
            songInfo = song
            // 视频封面
            showVideoCover(song?.mvCoverImage ?: "")
        }
        viewModel.shouldShowPicUrl.observe(owner) { song ->
            // MV 封面
            showMvCover(song)
        }
        observePlayControl()
    }

    override fun initView() {
        setRootView(R.layout.play_scene_mv)
        mvView = mRootView!!.findViewById(R.id.video_layout)
        mvCover = mRootView!!.findViewById(R.id.mv_cover)
        videoCover = ImageView(mRootView!!.context)
        mvView.setVideoCover(videoCover)
        viewModel.setVideoLayout(mvView)
    }

    private fun observePlayControl() {
        // 下一首
        console.next.value = null
        console.next.observe(owner) { next ->
            if (next.isNullOrEmpty()) {
                return@observe
            }
            viewModel.currPlayer()?.playNext()
        }
        // 切换原唱伴唱
        console.audioInfo.observe(owner) { info ->
            if (info.openOrigin) {
                // When openOrigin is true the original vocal track is selected; otherwise the
                // accompaniment is.
                viewModel.currPlayer()?.dataSourceType = KaraokePlayer.DataSourceType.ORIGINAL
            } else {
                viewModel.currPlayer()?.dataSourceType = KaraokePlayer.DataSourceType.ACCOMPANY
            }
        }
        // 暂停播放
        console.pause.value = null
        console.pause.observe(owner) { pause ->
            pause ?: return@observe
            // Pause changes that came from the player are ignored, so the player's own state is
            // not sent back to it as a command.
            if (pause.isFromPlayer) {
                return@observe
            }
            if (pause.isPause) {
                viewModel.currPlayer()?.pause()
            } else {
                viewModel.currPlayer()?.resume()
            }
        }
        // 调音量
        console.micVolume.observe(owner) { info ->
            viewModel.currPlayer()?.micVolume = info.volume / 10.0f
        }
        console.accompanyVolume.observe(owner) { info ->
            viewModel.currPlayer()?.setVolume(info.volume / 10.0f)
        }
        console.toneVolume.observe(owner) { info ->
            viewModel.currPlayer()?.tonePitchShift = info.volume
        }
        // 重唱
        console.replay.value = null
        console.replay.observe(owner) { replay ->
            if (replay == null) {
                return@observe
            }
            viewModel.currPlayer()?.replay()
        }
    }

    private fun showMvCover(url: String) {
        // An empty URL hides the cover with GONE. With no imageLoader set, the load is skipped but
        // the view stays visible.
        if (!TextUtils.isEmpty(url)) {
            mvCover.visibility = View.VISIBLE
            KtvProxyCenter.imageLoader?.displayImage(url, mvCover)
        } else {
            mvCover.visibility = View.GONE
        }
    }

    private fun showVideoCover(url: String) {
        if (!TextUtils.isEmpty(url)) {
            videoCover.visibility = View.VISIBLE
            KtvProxyCenter.imageLoader?.displayImage(url, videoCover)
        } else {
            videoCover.visibility = View.GONE
        }
    }

}
