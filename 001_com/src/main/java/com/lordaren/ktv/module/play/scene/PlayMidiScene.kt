/*
 * Shows a MIDI scoring view while a karaoke song plays, shows a score dialog when scoring ends,
 * and then moves to the next song or closes the host activity. initView inflates the layout and
 * must run before initListener, because initListener uses the lateinit midiView. Once preload
 * reaches 100, a player callback and a score listener are registered. The callback starts, stops,
 * seeks and releases the MIDI view as player events arrive. The score listener seeds the view's
 * data and builds the dialog. The dialog's back key and countdown both end in playNextIfNeed,
 * which advances the playlist or finishes the activity.
 */
package com.lordaren.ktv.module.play.scene

import android.app.Activity
import android.content.DialogInterface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.midi.MidiScoreView
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.module.play.scene.score.ScoreDialog
import com.lordaren.ktv.module.play.scene.score.ScoreDialogInfo
import com.lordaren.ktv.module.play.scene.score.ScorePopupView
import com.lordaren.ktv.player.PlayerManager
import com.lordaren.ktv.player.api.KaraokePlayer
import com.lordaren.ktv.popup.PopupManager
import com.lordaren.ktv.scene.Scene
import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult
import privinix.support.player.KtvPlayerConfig
import privinix.support.player.ScoreUtil
import privinix.support.video.MediaProperties

class PlayMidiScene(
    private val viewModel: IPlayBaseInfoVM,
    containerView: ViewGroup
) : Scene(containerView), ScoreDialog.OnClickListener {

    /**
     * Replaced by each onFinishScore call that shows a dialog; it is dismissed only while it is
     * still showing.
     */
    private var mScoreDialog: ScoreDialog? = null

    private lateinit var midiView: MidiScoreView

    /**
     * Closes both the dialog and the ScorePopupView entry that onFinishScore force-shows, so every
     * path that leaves the score screen clears both.
     */
    private fun dismissScoreDialog() {
        if (mScoreDialog?.isShowing == true) {
            mScoreDialog?.dismiss()
        }
        PopupManager.get().dismiss(ScorePopupView::class.java.name, null)
    }


    /**
     * A Fragment owner gives its activity, which may be null when the fragment is detached; any
     * other owner type gives null. Callers use ?. so activity actions are skipped when there is no
     * activity.
     */
    private fun getActivity(): Activity? {
        return when (this.owner) {
            is Fragment -> (owner as Fragment).activity
            is Activity -> this.owner as Activity?
            else -> null
        }
    }


    override fun initListener() {
        viewModel.currSongInfo().observe(owner) {

        }

        // Listeners attach only when preload reports exactly 100, so player callbacks target a
        // loaded player.
        viewModel.preloadProgress().observe(owner) {
            if (it == 100) {
                viewModel.currPlayer()?.addCallback(CallbackImpl())
                viewModel.currPlayer()?.addOnScoreListener(ScoreListenerImpl())
            }
        }

        // 打分开关控制 midi 视图显示
        PlayConsole.get().openScore.observe(owner) {
            if (it == false) {
                midiView.visibility = View.GONE
            } else {
                midiView.visibility = View.VISIBLE
            }
        }
        // Also sets visibility from MediaProperties right away, so the view matches the scoring
        // setting even before openScore emits.
        if (MediaProperties.getInstance().isOpenScore) {
            midiView.visibility = View.VISIBLE
        } else {
            midiView.visibility = View.GONE
        }
    }

    override fun initView() {
        setRootView(R.layout.play_scene_midi)
        // The !! assumes setRootView has filled mRootView; otherwise this throws.
        midiView = mRootView!!.findViewById(R.id.midi_view)

        getActivity()?.also {
            midiView.setActivity(it)
        }
    }

    /**
     * Returns false when no activity can be found, not only when the activity is finishing.
     */
    fun isAlive(): Boolean {
        return getActivity()?.isFinishing == false
    }

    inner class ScoreListenerImpl : KaraokePlayer.OnScoreListener() {

        override fun onPrepareScore(competitor: SingCompetitor?, nums: Int) {
            Logger.log(TAG, "onPrepareScore")
            // The competitor from the scoring engine supplies the note data the MIDI view draws.
            midiView.initData(competitor)
        }

        override fun onDoingScore(score: Int, level: String?, timeStamp: Int) {
            Logger.log(TAG, "onDoingScore score" + score)
        }

        override fun onGetMultiScoreResult(score: IMultiScoreResult?, timeStamp: Int) {
            Logger.log(TAG, "onGetMultiScoreResult score " + score)
        }

        override fun onFinishScore(totalScore: Int, level: String) {
            Logger.log(
                TAG, "onFinishScore totalScore " + totalScore
            )
            // If the host is gone or the score is 0 or below, no dialog is shown and playback
            // moves straight on.
            if (!isAlive() || totalScore <= 0) {
                playNextIfNeed()
                return
            }
            // 显示得分界面
            PopupManager.get().forceShow(ScorePopupView::class.java.name)

            // The song name falls back to an empty string, and the level string is converted with
            // ScoreUtil.gradeToScore. The last flag is true when the playlist still holds at least
            // one song.
            mScoreDialog = ScoreDialog(
                getActivity(), ScoreDialogInfo(
                    viewModel.currSongInfo().value?.songName ?: "",
                    totalScore,
                    ScoreUtil.gradeToScore(level),
                    0,
                    false,
                    PlayerManager.getPlayList().size() > 0
                )
            ).apply {
                show()
                // The listener is set after show; dialog events then return to onClickNextSong,
                // onClickSaveAndPush, onCountDownFinish and onKeyBackEvent.
                setOnClickListener(this@PlayMidiScene)
            }
        }
    }


    override fun onClickNextSong() {
        Logger.log(TAG, "onClickNextSong")
        dismissScoreDialog()
        // Unlike playNextIfNeed, this calls playNext even when the playlist is empty and never
        // finishes the activity.
        viewModel.currPlayer()?.playNext()
    }

    override fun onClickSaveAndPush() {
        Logger.log(TAG, "onClickSaveAndPush")
        // Only closes the dialog; playback is not advanced here.
        dismissScoreDialog()
    }

    override fun onCountDownFinish(totalCountDownTime: Int) {
        Logger.log(TAG, "onCountDownFinish")
        playNextIfNeed()
    }


    override fun onKeyBackEvent(dialog: DialogInterface?) {
        Logger.log(TAG, "onKeyBackEvent")
        playNextIfNeed()
    }

    /**
     * For example, a playlist size of 0 finishes the activity, while a size of 3 calls playNext on
     * the current player.
     */
    fun playNextIfNeed() {
        dismissScoreDialog()
        if (PlayerManager.getPlayList().size() <= 0) {
            Logger.log(TAG, "finish self")
            getActivity()?.finish()
        } else {
            viewModel.currPlayer()?.playNext()
        }
    }

    companion object {
        private const val TAG = "PlayMidiScene"
    }

    inner class CallbackImpl : KaraokePlayer.KaraokePlayerCallback() {
        private fun startMidiView() {
            // Starts only when scoring is enabled, from the player's timeline time, or from 0 when
            // there is no player.
            if (KtvPlayerConfig.getInstance().isEnableScore) {
                midiView.startMidi(viewModel.currPlayer()?.timeLineTime ?: 0)
            }
        }

        override fun onBufferingEnd() {
            super.onBufferingEnd()
            startMidiView()
        }

        override fun onBufferingStart() {
            super.onBufferingStart()
            // The view stops while buffering and restarts at onBufferingEnd from the current
            // timeline time, so it stays in sync.
            midiView.stopMidi()
        }

        override fun onLyricResourceChanged(songInfoObject: SongInfoObject?) {
            super.onLyricResourceChanged(songInfoObject)
            // Stopping before starting restarts the view against the new lyric resource.
            midiView.stopMidi()
            startMidiView()
        }

        override fun onPause() {
            Logger.log(TAG, "onPause")
            midiView.stopMidi()
        }

        override fun onPlayEnd(accomPath: String?, micPath: String?, isFinish: Boolean) {
            Log.e(TAG, "onPlayEnd")
            midiView.stopMidi()
            midiView.releaseMidi()
            // Songs that have note bytes and play in KTV mode return here without advancing. Other
            // songs advance only when isFinish is true.
            val isKtvMusic = viewModel.currSongInfo().value?.mNoteBytes != null &&
                    viewModel.currPlayer()?.playMode == KaraokePlayer.PlayMode.KTV
            if (isKtvMusic) {
                return
            }
            if (isFinish) {
                playNextIfNeed()
            }
        }

        override fun onPlayPrepare(request: SongInfoObject?) {
            Logger.log(TAG, "onPlayPrepare " + request?.simpleInfo)
            // Releases the previous song's MIDI state before the new song prepares.
            midiView.releaseMidi()
        }

        override fun onPlayStart(songInfoObject: SongInfoObject?) {
            super.onPlayStart(songInfoObject)
            // 开始播放，请检查是否需要开启midi控件
            startMidiView()
        }

        override fun onResume() {
            Logger.log(TAG, "call onResume")
            startMidiView()
        }

        override fun onSeekComplete(position: Long) {
            super.onSeekComplete(position)
            Logger.log(TAG, "onPlayPositionChange currentTime $position ")
            // Moves the view to the position reported after the seek.
            midiView.seekMidi(position)
        }
    }
}
