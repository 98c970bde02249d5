package com.tencent.karaokecar.fragment

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.device.LeKaraokeCallback
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.dialog.PriviNixNoScoreDialog
import com.tencent.karaokecar.dialog.PriviNixPublishDialog
import com.tencent.karaokecar.dialog.PriviNixScoreDialogE245
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.repository.bean.DescBg
import com.tencent.karaokecar.repository.bean.PlayControlMsg
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.PlayControl
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.MicStateType
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSong
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.eclipse.paho.client.mqttv3.MqttMessage

class PriviNixMainFragmentE245 : BaseFragment(),
    LyricView.LyricListener,
    KaraokeCallbacks, PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener,
    KeyDownListener {

    companion object {
        val TAG: String = PriviNixMainFragmentE245::class.java.simpleName
    }

    lateinit var binding: LayoutPrivinixMainE245Binding

    var curSongToPlay: SongToPlay? = null

    private var isPauseByUser = false

    val vmPriviNix: VMKSong by viewModels()

    private val vmkSongRecord: VMKSongRecord by activityViewModels()

    private val vmCollection: VMCollection by activityViewModels()

    /**
     * This starts as a ugc object with an empty SongInfoObject, so curPlayObj is never null.
     */
    var curPlayObj: PlayObject = PlayObject(PlayObjType.ugc, SongInfoObject.Builder().build(), null, null, null)

    private var preloadingManager = PreLoadingManager(PreLoadingType.none, null)

    private val playerLock = Object()

    /**
     * These are the two labels the top-left switcher alternates between.
     */
    private var topleftSongInfo: Array<String> = arrayOf("正在唱", "下一首")

    private val mSwitch = SwitchRunnable()

    // Hides the control panel when message 1001 arrives
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 1001) {
                if (binding.controlPanel != null) {
                    hideControlPanlView()
                }
            }
        }
    }

    private var isStartDismissControlPanelTimer = true

    private val bgList = mutableListOf(
        DescBg(R.mipmap.gallery_more_pic_seaside, "默认", true),
        DescBg(R.mipmap.gallery_more_pic_rainy_night, "炫酷"),
        DescBg(R.mipmap.gallery_more_pic_bonfire, "律动")
    )

    private var adjustMidiOnce = true

    // Handles play-control commands received over MQTT; repeated messages with the same uuid are ignored
    private var cloudControlCallback = object : CommonCallback<MqttMessage> {
        var uuid: String = ""

        // Each message's payload text is parsed as a PlayControlMsg. A result that parses to null
        // is ignored. Only the last uuid is remembered, so a repeat is dropped only when it
        // directly follows the same uuid.
        override fun onCall(t: MqttMessage?) {
            val msg = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
                .adapter(PlayControlMsg::class.java).fromJson(t.toString())
            LLog.d("MqttManager", "cloudControlCallback $t")
            msg?.let { control ->
                if (uuid != control.uuid) {
                    uuid = control.uuid
                    when (control.name) {
                        PlayControl.GetState.str -> {
                            // State 2 publishes the current song through publishPlaySong and state
                            // 3 through publishPauseSong. Any other state, or no current song,
                            // publishes null instead.
                            when (PriviNixPlayer.playState) {
                                2 -> curSongToPlay?.let { MqttManager.publishPlaySong(it) }
                                    ?: runBlocking { MqttManager.publishNull() }
                                3 -> curSongToPlay?.let { MqttManager.publishPauseSong(it) }
                                    ?: runBlocking { MqttManager.publishNull() }
                                else -> MqttManager.publishNull()
                            }
                        }
                        PlayControl.Next.str -> clickPlayNext()
                        PlayControl.Pause.str -> clickPause()
                        PlayControl.Replay.str -> clickReplay()
                        PlayControl.Play.str -> clickPlay()
                    }
                }
            }
        }
    }

    private val PERMISSION_REQUEST_CODE = 1


    private var showMicUnConnectedOnce = true

    /**
     * Score grades map in rising order, from C = 1 to SSS = 6.
     */
    private val levelStrToInt: Map<String, Int> = mapOf(
        "C" to 1,
        "B" to 2,
        "A" to 3,
        "S" to 4,
        "SS" to 5,
        "SSS" to 6
    )

    /**
     * Mount, mic-on and mic-off all count as connected; only unmount clears the flag. Updates run
     * on the main thread through lifecycleScope, which drops them once the lifecycle is destroyed.
     */
    private var MicCallback = object : LeKaraokeCallback {
        override fun onMicMount() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(true)
            }
        }

        override fun onMicOff() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(true)
            }
        }

        override fun onMicOn() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(true)
            }
        }

        override fun onMicUnMount() {
            lifecycleScope.launch(Dispatchers.Main) {
                vmPriviNix.isMicConnected.set(false)
            }
        }
    }

    /**
     * Ducking only lowers the volume, and a transient loss pauses the player directly. A permanent
     * loss goes through clickPause and also stops AudioUtils.
     */
    private val audioFocusCallback: (Int) -> Unit = { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                PriviNixPlayer.volumeReduce()
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                PriviNixPlayer.pause()
                LLog.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                clickPause()
                AudioUtils.stop(true)
                LLog.d(TAG, "AUDIOFOCUS_LOSS")
            }
            // Regaining focus resumes only from state 3, and only when the user did not pause. In
            // any other state it restores the volume after a duck.
            AudioManager.AUDIOFOCUS_GAIN -> {
                if (PriviNixPlayer.playState == 3) {
                    if (!isPauseByUser) {
                        PriviNixPlayer.resume()
                    }
                } else {
                    PriviNixPlayer.volumeRestore()
                }
                LLog.d(TAG, "AUDIOFOCUS_GAIN")
            }
        }
    }

    private var loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {}

        // Logging out pauses playback; login success does nothing.
        override fun onLogout() {
            lifecycleScope.launch {
                clickPause()
            }
        }
    }

    // Cycles the top-left song info text every 8 seconds
    inner class SwitchRunnable : Runnable {
        /**
         * The runnable reschedules itself on mHandler every 8000 ms and stops once the fragment is
         * detached.
         */
        override fun run() {
            if (isDetached) {
                return
            }

            // With two labels the index cycles 0 → 1 → 0, so the text alternates between them.
            curStr++
            curStr %= topleftSongInfo.size
            binding.textSwitcher.setText(topleftSongInfo[curStr])
            mHandler.postDelayed(mSwitch, 8000)
        }
    }

    private val clickPlayPauseListener = View.OnClickListener {
        this@PriviNixMainFragmentE245.clickPause();
    }

    private val clickReplayListener = View.OnClickListener {
        clickReplay()
    }

    private val clickPlayNextListener = View.OnClickListener {
        clickPlayNext()
    }

    private val clickShowPlayintListListener = View.OnClickListener {
        vmPriviNix.uGotoPlay.set(true)
    }

    /**
     * In accompaniment mode the first tap only shows a toast. After adjustMidiOnce is cleared by a
     * later tap, the mode check no longer applies.
     */
    private val clickShowAdjustDialogListener = View.OnClickListener {
        LLog.d("midi", "clickShowAdjustDialogListener  $adjustMidiOnce   ${vmPriviNix.uMode}")
        if (vmPriviNix.uMode == AudioAccompany.Accompaniment && adjustMidiOnce) {

            LeToast.show("请切换到原唱模式后重试")
            return@OnClickListener
        }
        vmPriviNix.uAdjustment.set(true)
        adjustMidiOnce = false
        // Recording is paused before the dialog opens. If no song is current yet, the song from
        // GlobalPlayerState is picked and set to origin so the adjustment has something to play.
        pauseRecordReal()

        if (curSongToPlay == null) {
            val songToPlay = GlobalPlayerState.curSongState.getItemData()
            songToPlay?.let {
                AudioUtils.pickSongPlayer(it)
                PriviNixPlayer.setOrigin(true)
                this.curSongToPlay = it
            }
        }
        PriviNixPlayer.volumeRestore()
        AdjustDialog().show(this.childFragmentManager, AdjustDialog.TAG)
    }

    private val clickModeSwitchDialogListener = View.OnClickListener {
        vmPriviNix.uSwitching.set(true)

    }

    private val clickQualityDialogListener = View.OnClickListener {

        SoundQualityDialog(vmPriviNix).show(this)
    }

    private val clickSetCollectionListener = View.OnClickListener {
        curSongToPlay?.let {
            vmCollection.collect(it)
        }

    }

    /**
     * This closes the mic, marks it unconnected and hides the mic controls. It then listens to
     * MicHelper.deviceState so checkLeftChannel runs on the next device change.
     */
    private val clickMicConnectionListener = View.OnClickListener {
        MicHelper.instance.close()
        MicHelper.instance.isMicOpen.set(false)
        vmPriviNix.uMicState.set(MicState.UnConnected)
        binding.toolBar.visibility = View.GONE
        binding.buttonSetMic.visibility = View.GONE
        binding.buttonMicStateSwitch.visibility = View.GONE
        MicHelper.deviceState.listen(this, ::checkLeftChannel, true)
    }

    private val mControlPanelClick = View.OnClickListener {
    }

    /**
     * Each dialog message opens its dialog in childFragmentManager with a fade transition and its
     * own tag.
     */
    private var syncProcess = object : Observer<SyncMessage> {
        override fun onChanged(ins: SyncMessage) {

                if (ins is SyncMessage.ShowScoreDialog) {
                    LLog.d(TAG, "ShowScoreDialog ..... 123456789")
                    val fm = childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    }
                    val fragment = PriviNixScoreDialogE245(
                        ins.songNum,
                        ins.score,
                        ins.level,
                        ins.songInfo,
                        ins.accomPath,
                        ins.micPath,
                        ins.callback
                    )
                    fragment.show(childFragmentManager, fm, "privinixScoreDialog")

                } else if (ins is SyncMessage.ShowNoScoreDialog) {
                    LLog.d(TAG, "ShowNoScoreDialog ..... 123456789")
                    val fm = childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    }
                    val fragment = PriviNixNoScoreDialog(
                        ins.songNum,
                        ins.accomPath,
                        ins.micPath,
                        ins.callback
                    )
                    fragment.show(childFragmentManager, fm, "NoScoreDialog")

                } else if (ins is SyncMessage.ShowProductPublishDialog) {
                    LLog.d(TAG, "ShowProductPublishDialog ..... 123456789")
                    val fm = childFragmentManager.beginTransaction().apply {
                        setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    }
                    val fragment = PriviNixPublishDialog(
                        ins.uploadInputInfo,
                        ins.accPath,
                        ins.micPath,
                        ins.callback
                    )

                    fragment.show(childFragmentManager, fm, "ProductPublishDialog")

                } else if (ins is SyncMessage.ShowAfterProductPublishDialog) {
                    CommonDialog.showDialog(
                        childFragmentManager,
                        ins.content,
                        ins.confirmStr,
                        ins.cancelStr,
                        ins.callback
                    )

                } else if (ins is SyncMessage.GotoRecommendPage) {
                    LLog.d(TAG, "AUDIOFOCUS_GotoRecommendPage ")
                    showPriviNix(false, true)
                }else if(ins is SyncMessage.MicState){
                    // Only UnConnected clears isMicConnected. MicClose still leaves the mic marked
                    // as connected, and Connected also tells the user to replay.
                    when(ins.state){
                        MicStateType.Connected.state -> {
                            LLog.d(TAG, "MicStateType.Connected")
                            LeToast.show("麦克风已插入，请重新播放")
                            vmPriviNix.isMicConnected.set(true)
                        }
                        MicStateType.UnConnected.state ->{
                            vmPriviNix.isMicConnected.set(false)
                        }
                        MicStateType.MicOpen.state ->{
                            LLog.d(TAG, "MicStateType.MicOpen")
                            vmPriviNix.isMicConnected.set(true)
                        }
                        MicStateType.MicClose.state ->{
                            LLog.d(TAG, "MicStateType.MicClose")
                            vmPriviNix.isMicConnected.set(true)
                        }
                    }
                }


        }

    }
}
