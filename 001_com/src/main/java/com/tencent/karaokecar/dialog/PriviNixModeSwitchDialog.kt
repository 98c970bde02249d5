/*
 * Shows a dialog for choosing between MV and lyric display, where the current mode is marked by
 * selecting one of two views. Tapping the unselected mode passes the wanted mode and a completion
 * lambda to the caller's callback. The selection flips only when the caller invokes that lambda.
 * Fast repeat taps are dropped, and while mvError is set, MV is refused with a toast. setMvMode
 * lets the caller push in a new state later, and the dialog calls startCountDown(5) when it opens.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.le.log.LLog
import com.tencent.karaokecar.databinding.DialogLayoutModeSwitchBinding
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.initHideNavigationBarConfig

/**
 * MV/歌词切换窗口
 */
class PriviNixModeSwitchDialog(private var mvMode: Boolean, private var mvError: Boolean, private var callback: (Boolean, ()->Unit)->Unit): CountDownDialog() {
    lateinit var binding: DialogLayoutModeSwitchBinding

    /**
     * TAG is set per instance from the class's simple name.
     */
    private val TAG = PriviNixModeSwitchDialog::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLayoutModeSwitchBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }

        // The first selection follows mvMode alone, and mvError is read only on tap and in
        // setMvMode.
        if (mvMode) {
            binding.tvModeMv.isSelected = true
            binding.tvModeLyric.isSelected = false
        } else {
            binding.tvModeLyric.isSelected = true
            binding.tvModeMv.isSelected = false
        }

        binding.tvModeMv.setOnClickListener {
            // The fast-click check comes first, so a quick double tap cannot call callback twice.
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return@setOnClickListener
            }

            if (mvError) {
                LeToast.show("当前不能切换为MV模式")
                return@setOnClickListener
            }

            // Tapping the mode that is already selected does nothing.
            if (!mvMode) {
                // mvMode and the selection change only inside this lambda, so if the caller never
                // calls it, the dialog stays on lyric.
                callback(true) {
                    mvMode = true
                    binding.tvModeMv.isSelected = true
                    binding.tvModeLyric.isSelected = false
                }
            }
        }

        binding.tvModeLyric.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return@setOnClickListener
            }

            if (mvMode) {
                callback(false) {
                    mvMode = false
                    binding.tvModeLyric.isSelected = true
                    binding.tvModeMv.isSelected = false
                }
            }
        }

        startCountDown(5)
        initHideNavigationBarConfig()
    }

    /**
     * This writes to binding, so it must be called after onCreateView, or the lateinit access
     * throws.
     */
    fun setMvMode(isMvMode: Boolean, isMvError: Boolean) {
        mvMode = isMvMode
        mvError = isMvError
        // MV is selected only when isMvMode is true and isMvError is false. For example, (true,
        // true) selects lyric but stores mvMode as true, so a later lyric tap still calls
        // callback(false).
        if (isMvMode && !isMvError) {
            binding.tvModeMv.isSelected = true
            binding.tvModeLyric.isSelected = false
        } else {
            binding.tvModeLyric.isSelected = true
            binding.tvModeMv.isSelected = false
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun showLoading() {

    }

    fun showReLoad(message: String?) {

    }
}
