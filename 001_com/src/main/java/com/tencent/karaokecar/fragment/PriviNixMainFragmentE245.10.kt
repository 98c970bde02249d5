package com.tencent.karaokecar.fragment

import android.os.Handler
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.dialog.PriviNixBuyMicDialog
import com.tencent.karaokecar.dialog.PriviNixBuyVipDialog
import com.tencent.karaokecar.dialog.PriviNixMicConnectStateDialog
import com.tencent.karaokecar.dialog.PriviNixModeSwitchDialog
import com.tencent.karaokecar.dialog.PriviNixQualityDialog
import com.tencent.karaokecar.dialog.PriviNixSettingDialog
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.layout.PercentConstraintLayout
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.player.PlayObject
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.lordaren.ktv.lyric.widget.LyricView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import privinix.support.player.KtvPlayerConfig

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks,
    PriviNixBiz, SmartScreenAdapt.OnScreenAvailableSizeChangeListener,
    KeyDownListener {
    companion object {
        val TAG = PriviNixMainFragmentE245::class.java.simpleName
    }
    lateinit var binding: LayoutPrivinixMainE245Binding
    private var isInLyricUpdate = false
    private var isMvError = false
    private val mloadingHintRunnable: Runnable = LoadingHintRunnable()
    lateinit var curPlayObj: PlayObject
    private lateinit var preloadingManager: PreLoadingManager
    private lateinit var mSwitch: Runnable
    private lateinit var mHandler: Handler

    fun showBuyMicDialog() {
        LLog.d(TAG, "PriviNixMainView.showBuyMicDialog:")
        val playerDialog = PriviNixBuyMicDialog()
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixBuyMicDialog::class.java.name
            )
        }
    }

    fun showBuyVipDialog() {
        LLog.d(TAG, "PriviNixMainView.showBuyVipDialog:")
        val playerDialog = PriviNixBuyVipDialog {
            // postValue may be called from any thread, and the value is delivered on the main
            // thread.
            getVmEvents().messages.postValue(SyncMessage.ShowMemberCenter(0))
        }
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixBuyVipDialog::class.java.name
            )
        }
    }

    override fun showPriviNix(
        isShow: Boolean,
        isAnim: Boolean
    ) {
        // A detached fragment has no host to run a transaction against, so the request is dropped.
        if (isDetached) {
            LLog.e(TAG, "detach")
            return
        }
        // Without an activity there is no supportFragmentManager to show or hide this fragment.
        if (activity == null) return
        val fragmentTransaction =
            activity!!.supportFragmentManager.beginTransaction()
        isDetached

        if (isAnim) {
            fragmentTransaction.setCustomAnimations(
                R.anim.enter_anim,
                R.anim.exit_anim
            )
        } else {
            fragmentTransaction.setCustomAnimations(0, 0)
        }
        val hasMV =
            PriviNixPlayer.hasMv() && CommonConfig.privinixMode == 0 && !isMvError
        // requestPermission() is evaluated first, so it runs on every call, including hide
        // requests.
        val isShowNow = requestPermission() && isShow
        LLog.d(
            TAG,
            "showPriviNix: isShow $isShow  isShowNow $isShowNow hasMv $hasMV CommonConfig.privinixMode ${CommonConfig.privinixMode}"
        )
        if (isShowNow) {

            fragmentTransaction.show(
                this
            ).commit()
            // The switch runnable is queued only when the fragment is shown; the hide branch
            // removes it so it does not run while hidden.
            mHandler.post(mSwitch)
        } else {

            // Settings, quality and mode-switch dialogs are dismissed before hiding so they do not
            // stay open over a hidden screen; the buy and mic-state dialogs are left as they are.
            for (fragment: Fragment in childFragmentManager.fragments) {
                when (fragment) {
                    is PriviNixSettingDialog -> {
                        fragment.dismiss()
                    }

                    is PriviNixQualityDialog -> {
                        fragment.dismiss()
                    }

                    is PriviNixModeSwitchDialog -> {
                        fragment.dismiss()
                    }
                }
            }
            fragmentTransaction.hide(
                this
            ).commitAllowingStateLoss()
            LLog.d(TAG, "hide")

            mHandler.removeCallbacks(mSwitch)
        }
    }
    fun showLoading() {
        LLog.d(TAG, "showLoading")
        if (isDetached) {
            LLog.e(TAG, "已销毁")
            return
        }

        // Reset so lyric updates for the previous song are not treated as ongoing.
        isInLyricUpdate = false

        // This block runs on the main dispatcher after this method returns, so the detach check
        // above happens earlier.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiManager.getInstance().fetchApi(IMiniBar::class.java, ShowLoadingCallback())

            getVmPriviNix().isLoading().set(true)
            // 加载进度为0
            getVmPriviNix().loadingProgress.set(0)
            // Removing before posting keeps a single pending hint and restarts the 6 s timer;
            // calls at 0 s and 4 s show the hint at 10 s.
            mHandler.removeCallbacks(mloadingHintRunnable)
            mHandler.postDelayed(mloadingHintRunnable, 6000)

        }
    }


    fun showMicStateDialog() {
        LLog.d(TAG, "PriviNixMainView.showMicStateDialog:")
        val playerDialog = PriviNixMicConnectStateDialog {
            showBuyMicDialog()
        }
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixMicConnectStateDialog::class.java.name
            )
        }
    }

    fun showModeSwitchDialog() {
        LLog.d(TAG, "PriviNixMainView.showModeSwitchDialog:")
        val playerDialog =
            PriviNixModeSwitchDialog(getVmPriviNix().isMV().get(), isMvError) { isMV, callback ->

                if (isMV) {
                    if (PriviNixPlayer.hasMv()) {
                        getVmPriviNix().isMV().set(true)
                        getVmPriviNix().isShowChangeBgBtn().set(false)
                        // privinixMode 0 means MV mode, which showPriviNix requires before counting the
                        // song as having an MV.
                        CommonConfig.privinixMode = 0
                        showMvType(PriviNixPlayer.isMvHasLyric())
                        callback()
                    } else {
                        LeToast.show("当前伴奏不支持切换MV模式")
                    }
                } else {
                    getVmPriviNix().isMV().set(false)
                    getVmPriviNix().isShowChangeBgBtn().set(true)
                    CommonConfig.privinixMode = 1
                    showNormalType(PriviNixPlayer.hasLyric())
                    callback()
                }
                // Runs after either branch, including when the MV switch is refused.
                translateMidiView()
            }
        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixModeSwitchDialog::class.java.name
            )
        }
    }

    fun showMvType(hasMvLyric: Boolean) {
        LLog.d(TAG, "showMvType hasMvLyric ${hasMvLyric}")
        // The countdown is reset to 0 before it is anchored to the MV lyric view.
        onLyricCountDown(0)
        // The cast requires lrcCountdown to sit in a PercentConstraintLayout; any other parent
        // throws ClassCastException.
        val pa11 = binding.lrcCountdown.layoutParams as PercentConstraintLayout.LayoutParams
        pa11.bottomToTop = R.id.mv_lrc
        pa11.leftToLeft = R.id.mv_lrc
        // The right constraint is cleared so the countdown aligns only to the left edge of mv_lrc.
        pa11.rightToRight = ConstraintLayout.LayoutParams.UNSET

        binding.lrcCountdown.layoutParams = pa11
        // This countdown is visible only when the MV has no lyric of its own.
        binding.lrcCountdown.isVisible = !hasMvLyric

        binding.lrcCountdownLyric.isVisible = false

        getVmPriviNix().hasMvLyric.set(hasMvLyric)
        binding.privinixMainView.setBackgroundResource(R.drawable.main_home_background)
    }

    fun showNormalType(hasLyric: Boolean) {
        LLog.d(TAG, "showNormalType hasLyric = ${hasLyric}")
        // The lyric-mode countdown is reset to 0 before it is re-anchored above lrc_layout.
        onLyricCountDownLyricMode(0)
        val pa11 =
            binding.lrcCountdownLyric.layoutParams as PercentConstraintLayout.LayoutParams
        pa11.bottomToTop = R.id.lrc_layout
        // LayoutParams margins are in pixels, so 20 is not density-scaled.
        pa11.bottomMargin = 20

        binding.lrcCountdownLyric.layoutParams = pa11

        binding.lrcCountdownLyric.isVisible = hasLyric

        binding.lrcCountdown.isVisible = false
    }

    fun showQualityDialog() {
        LLog.d(TAG, "PriviNixMainView.showQualityDialog:")
        LLog.d(
            TAG,
            "audioqulity ${
                KtvPlayerConfig.getInstance().audioQuality
            } videoquality ${KtvPlayerConfig.getInstance().videoQuality}"
        )
        LLog.d(TAG, "getAudioQuality hasHQ ${curPlayObj.songInfo}")
        LLog.d(
            TAG,
            "hasHQ ${curPlayObj.songInfo?.has_hq ?: false} getAudioQuality ${PriviNixPlayer.getAudioQuality()} getVideoQuality ${PriviNixPlayer.getVideoQuality()}"
        )
        LLog.d(TAG, "curPlayObj songInfoObject ${curPlayObj.song} ")
        val audioLevel = PriviNixPlayer.getAudioQuality()
        val videoLevel = PriviNixPlayer.getVideoQuality()
        // Index 0 (standard) is always available; index 1 (HQ) is true only when songInfo reports
        // has_hq, and false when songInfo is null.
        val bitRates = listOf<Boolean>(
            true,
            curPlayObj.songInfo?.has_hq ?: false
        )
        val playerDialog =
            PriviNixQualityDialog(
                audioLevel,
                videoLevel,
                bitRates,
                videoQualitys,
                getVmPriviNix(),
                getVmMine(),
                preloadingManager
            ) { level ->
                when (level) {
                    // Levels 1 and 3 set audio quality; 480, 720 and 1080 set video quality; any
                    // other level is ignored.
                    1 -> {
                        KtvPlayerConfig.getInstance().audioQuality = 1
                        reloadingCurrentSong()
                    }

                    3 -> {
                        LLog.d(TAG, "AUDIO_QUALITY_HQ getAudioQuality hasHQ ${curPlayObj.songInfo}")
                        KtvPlayerConfig.getInstance().audioQuality = 3
                        reloadingCurrentSong()
                    }

                    480 -> {
                        // Video quality changes only in MV mode; otherwise the lambda returns with
                        // the setting unchanged and no reload.
                        if (!getVmPriviNix().isMV().get()) {
                            LeToast.show("只有MV模式才可以切换")
                            return@PriviNixQualityDialog
                        }
                        KtvPlayerConfig.getInstance().videoQuality = 480
                        reloadingCurrentSong()
                    }

                    720 -> {
                        if (!getVmPriviNix().isMV().get()) {
                            LeToast.show("只有MV模式才可以切换")
                            return@PriviNixQualityDialog
                        }
                        KtvPlayerConfig.getInstance().videoQuality = 720
                        reloadingCurrentSong()
                    }

                    1080 -> {
                        if (!getVmPriviNix().isMV().get()) {
                            LeToast.show("只有MV模式才可以切换")
                            return@PriviNixQualityDialog
                        }
                        KtvPlayerConfig.getInstance().videoQuality = 1080
                        reloadingCurrentSong()
                    }
                }
            }

        childFragmentManager.beginTransaction().apply {
            this.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        }.run {
            playerDialog.show(
                childFragmentManager,
                this,
                PriviNixQualityDialog::class.java.name
            )
        }

    }


}
