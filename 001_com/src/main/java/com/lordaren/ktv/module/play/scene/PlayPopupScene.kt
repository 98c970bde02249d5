/*
 * Attaches the popup manager to this scene's owner and container. Once the main message queue goes
 * idle, it registers the play console, voice-change, playlist and mic-guide popups.
 */
package com.lordaren.ktv.module.play.scene

import android.os.Looper
import android.view.ViewGroup
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.module.play.scene.console.ChangeVoicePopupView
import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.module.play.scene.console.PlayConsolePopupView
import com.lordaren.ktv.module.play.scene.console.micguide.NewMicGuidePopupView
import com.lordaren.ktv.module.play.scene.console.playlist.PlayListView
import com.lordaren.ktv.module.play.viewmodel.PlayBaseInfoVM
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.popup.PopupManager
import com.lordaren.ktv.scene.GroupScene

open class PlayPopupScene(
    private val baseInfoVM: PlayBaseInfoVM,
    private val containerView: ViewGroup,
) : GroupScene(containerView) {

    override fun initView() {
        PopupManager.get().attach(owner, containerView)
        Logger.log("PlayPopupScene", "PopupManager.get().attach")

        // Returning false removes this idle handler after its first run, so the popups are added
        // only once and only after attach has completed.
        Looper.myQueue().addIdleHandler {
            initPopupView()
            false
        }
    }

    override fun initListener() {

    }

    /**
     * The popups share this scene's view model, the PlayConsole instance and the global playlist,
     * so their state follows playback.
     */
    private fun initPopupView() {
        PopupManager.get().apply {
            add(PlayConsolePopupView(baseInfoVM))
            add(ChangeVoicePopupView(PlayConsole.get()))
            add(PlayListView(baseInfoVM, PlayerManager.getPlayList()))
            add(NewMicGuidePopupView())
        }
    }

}
