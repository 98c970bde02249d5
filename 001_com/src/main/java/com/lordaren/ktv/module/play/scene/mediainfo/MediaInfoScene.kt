/*
 * Shows the current song's name, cover and play time in a panel near the top-start of the
 * container, and hides it while most other popups are on screen. initView builds the
 * MediaInfoView, and initListener relies on it, so initView must run first. initListener ties the
 * view model's song LiveData to refresh-and-show, hooks a player callback that feeds position
 * updates into the view, and subscribes to PopupManager so popups can hide and restore the panel.
 * Clicking the panel force-shows the play console popup, and dismiss unregisters the popup
 * listener.
 */
package com.lordaren.ktv.module.play.scene.mediainfo

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.common.util.DensityUtil
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.module.play.scene.SkipPreludePopupView
import com.lordaren.ktv.module.play.scene.console.PlayConsolePopupView
import com.lordaren.ktv.player.api.KaraokePlayer
import com.lordaren.ktv.popup.IPopupView
import com.lordaren.ktv.popup.PopupManager
import com.lordaren.ktv.popup.PopupViewListener
import com.lordaren.ktv.scene.Scene
import com.lordaren.ktv.widget.KGToast

class MediaInfoScene(private val vm: IPlayBaseInfoVM, containerView: ViewGroup) : Scene(containerView),
    PopupViewListener {
    private lateinit var mediaView: MediaInfoView

    override fun initView() {
        val context = mContainerView!!.context
        mediaView = MediaInfoView(context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = DensityUtil.dp2px(50f)
                topMargin = DensityUtil.dp2px(32f)
            }
        }
        setRootView(mediaView)
    }

    private fun refreshMediaInfo(songInfo: SongInfoObject?) {
        // A null song still falls through, so the view is reset to its fallback name; the toast
        // only adds a hint.
        if (songInfo == null) {
            KGToast.show("没有可播放歌曲，快去点歌吧~")
        }
        mediaView.setMediaInfo(songInfo?.songName, songInfo?.albumImage)
    }

    override fun dismiss() {
        super.dismiss()
        PopupManager.get().removePopupViewListener(this)
    }

    override fun initListener() {
        // Every emission, null included, refreshes the panel and calls show(), so a new song
        // brings the panel back even if a popup had hidden it.
        vm.currSongInfo().observe(owner) {
            refreshMediaInfo(it)
            show()
        }

        // If currPlayer() is null here, no position updates are wired and the time line stays
        // unchanged.
        vm.currPlayer()?.addCallback(mCallbackImpl)
        // Goes through the view's setter, so the QR code view is cleared too.
        mediaView.qrCodeUrl = null

        val scene = PlayConsolePopupView::class.java.name
        PopupManager.get().addPopupViewListener(this)

        mediaView.setOnClickListener {
            PopupManager.get().forceShow(scene)
        }
    }

    override fun onPopupShow(popup: IPopupView) {
        val id = popup.popupInfo.popupId
        // The skip-prelude popup is exempt, so the panel stays visible beside it.
        if (id != SkipPreludePopupView::class.java.name) {
            hide()
        }
    }

    override fun onPopupDismiss(popup: IPopupView) {
        // Shows again on any dismissal, even if another popup is still up.
        show()
    }

    override fun onPopupStart(popup: IPopupView) {
    }

    override fun onPopupStop(popup: IPopupView) {
    }

    private val mCallbackImpl = object : KaraokePlayer.KaraokePlayerCallback() {
        override fun onPlayPositionChange(currentTime: Int, duration: Int) {
            super.onPlayPositionChange(currentTime, duration)
            // Widens the player's Int values to Long for setTimeInfo.
            mediaView.setTimeInfo(currentTime.toLong(), duration.toLong())
        }
    }
}
