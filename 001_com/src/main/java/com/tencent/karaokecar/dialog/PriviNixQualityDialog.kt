/*
 * Shows a countdown dialog where the user picks an audio quality (code 1 or 3) and a video
 * resolution (480, 720 or 1080) for the current song, and reports the pick through a callback. The
 * host passes the current qualities and per-option availability flags, and showView turns them
 * into the visibility and selection state of the option views. setQualitys stores new values and
 * renders them again. Each option click first checks the preloading manager, then invokes the
 * callback and dismisses; high-quality audio and 1080p first ask vmMine for VIP status and post a
 * member-center message when it is false.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.DialogLayoutQualityBinding
import com.tencent.karaokecar.player.PreLoadingManager
import com.tencent.karaokecar.player.PreLoadingType
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSong
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages

/**
 * showView reads indices 0 and 1 of audioQualityList and indices 1 and 2 of videoQualityList, so
 * shorter lists throw IndexOutOfBoundsException; callback receives the chosen code (1, 3, 480, 720
 * or 1080).
 */
class PriviNixQualityDialog constructor(
    private var audioQuliaty: Int,
    private var videoQuality: Int,
    private var audioQualityList: List<Boolean>,
    private var videoQualityList: List<Boolean>,
    val vmkSong: VMKSong,
    private val vmMine: VMMine,
    private val preloadingManager: PreLoadingManager,
    val callback: ((Int) -> Unit)
) : CountDownDialog() {
    private val TAG: String = PriviNixQualityDialog::class.java.simpleName
    lateinit var binding: DialogLayoutQualityBinding
    /**
     * Must run only after onCreateView has set binding, because showView reads the lateinit
     * binding and would throw UninitializedPropertyAccessException before that.
     */
    fun setQualitys(
        audioQuliaty: Int,
        videoQuality: Int,
        audioQualityList: List<Boolean>,
        videoQualityList: List<Boolean>
    ) {
        this.audioQuliaty = audioQuliaty
        this.videoQuality = videoQuality
        this.videoQualityList = videoQualityList
        this.audioQualityList = audioQualityList
        showView()
    }

    /**
     * Activity-scoped, so a ShowMemberCenter message posted here reaches observers in the hosting
     * activity.
     */
    protected val vmEvents: VMSyncMessages by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLayoutQualityBinding.inflate(
            LayoutInflater.from(requireContext()), container, false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy lifecycle currentState ${lifecycle.currentState}")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        showView()

        binding.tvAudioSd.setOnClickListener {
            // Tapping the option that is already selected does nothing; any preloading type other
            // than none blocks the change with a toast and keeps the dialog open.
            if (!binding.tvAudioSd.isSelected) {
                if(preloadingManager.cls != PreLoadingType.none){
                    //preloading
                    LeToast.show(getString(R.string.privinix_quality_loading))
                    return@setOnClickListener
                }
                // Code 1 marks standard audio; the views are updated too, so they match even
                // before the dialog goes away.
                callback.invoke(1)
                binding?.apply {
                    tvAudioSd.isSelected = true
                    tvAudioHq.isSelected = false
                }
                dismiss()
            }
        }
        binding.tvAudioHq.setOnClickListener {
            if (!binding.tvAudioHq.isSelected) {
                if(preloadingManager.cls != PreLoadingType.none){
                    //preloading
                    LeToast.show(getString(R.string.privinix_quality_loading))
                    return@setOnClickListener
                }
                // Read into a local while the fragment is attached, so the isVip lambda does not
                // touch the fragment delegate if it runs after dismiss().
                val events = vmEvents
                vmMine.isVip {
                    if (it) {
                        callback.invoke(3)
                        binding?.apply {
                            tvAudioHq.isSelected = true
                            tvAudioSd.isSelected = false
                        }
                    } else {
                        events.messages.postValue(SyncMessage.ShowMemberCenter(errorCode = PlayError.NeedVip.code))
                    }
                }
                // Dismisses right after asking isVip, without waiting for its answer.
                dismiss()
            }
        }
        binding.tv480p.setOnClickListener {
            if (!binding.tv480p.isSelected) {
                if(preloadingManager.cls != PreLoadingType.none){
                    //preloading
                    LeToast.show(getString(R.string.privinix_quality_loading))
                    return@setOnClickListener
                }

                // Selection views change only for MV songs, but the callback fires with 480 either
                // way.
                if (vmkSong.isMV.get()) {
                    binding?.apply {
                        tv480p.isSelected = true
                        tv720p.isSelected = false
                        tv1080p.isSelected = false
                    }
                }
                callback.invoke(480)
                dismiss()
            }
        }
        binding.tv720p.setOnClickListener {
            if (!binding.tv720p.isSelected) {
                if(preloadingManager.cls != PreLoadingType.none){
                    //preloading
                    LeToast.show(getString(R.string.privinix_quality_loading))
                    return@setOnClickListener
                }
                // For non-MV songs the previous selection stays highlighted, while the callback
                // still reports 720.
                if (vmkSong.isMV.get()) {
                    binding?.apply {
                        tv480p.isSelected = false
                        tv720p.isSelected = true
                        tv1080p.isSelected = false
                    }
                }
                callback.invoke(720)
                dismiss()
            }
        }

        binding.tv1080p.setOnClickListener {
            if (!binding.tv1080p.isSelected) {
                if(preloadingManager.cls != PreLoadingType.none){
                    //preloading
                    LeToast.show(getString(R.string.privinix_quality_loading))
                    return@setOnClickListener
                }
                // 判断当前是否为会员
                val events = vmEvents
                // Only a VIP gets callback 1080; a non-VIP gets no callback and is sent to the
                // member center with the NeedVip error code instead.
                vmMine.isVip {
                    if (it) {
                        if (vmkSong.isMV.get()) {
                            binding?.apply {
                                tv480p.isSelected = false
                                tv720p.isSelected = false
                                tv1080p.isSelected = true
                            }
                        }
                        callback.invoke(1080)
                    } else {
                        events.messages.postValue(SyncMessage.ShowMemberCenter(errorCode = PlayError.NeedVip.code))
                    }
                }
                dismiss()
            }
        }

        // Starts the base-class countdown with 5 once all click listeners are in place.
        startCountDown(5)
        initHideNavigationBarConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun showLoading() {

    }

    fun showReLoad(message: String?) {

    }

    /**
     * Example: audioQuliaty 3 selects HQ and any other value, such as 2, selects SD; videoQuality
     * 360 falls to the else branch and selects 480p, the same as 480.
     */
    fun showView() {
        binding?.apply {
            tvAudioSd.visibility = if (audioQualityList[0]) View.VISIBLE else View.GONE
            tvAudioHq.visibility = if (audioQualityList[1]) View.VISIBLE else View.GONE
            // The VIP badges follow the same flag as their option, so HQ and its badge appear or
            // hide together, and likewise 1080p.
            ivAudioVip.visibility = if (audioQualityList[1]) View.VISIBLE else View.GONE
            // 480p is always shown and videoQualityList[0] is never read, so the dialog always
            // offers at least one resolution.
            tv480p.visibility = View.VISIBLE
            tv720p.visibility = if (videoQualityList[1]) View.VISIBLE else View.GONE
            tv1080p.visibility = if (videoQualityList[2]) View.VISIBLE else View.GONE
            ivVideoVip.visibility = if (videoQualityList[2]) View.VISIBLE else View.GONE
            audioQuliaty.let { it ->
                if (it == 3) {
                    tvAudioHq.isSelected = true
                    tvAudioSd.isSelected = false
                } else {
                    tvAudioHq.isSelected = false
                    tvAudioSd.isSelected = true
                }
            }
            when (videoQuality) {
                480 -> {
                    tv480p.isSelected = true
                    tv720p.isSelected = false
                    tv1080p.isSelected = false
                }
                720 -> {
                    tv480p.isSelected = false
                    tv720p.isSelected = true
                    tv1080p.isSelected = false
                }
                1080 -> {
                    tv480p.isSelected = false
                    tv720p.isSelected = false
                    tv1080p.isSelected = true
                }
                else -> {
                    tv480p.isSelected = true
                    tv720p.isSelected = false
                    tv1080p.isSelected = false
                }
            }
        }
    }
}
