package com.tencent.karaokecar.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.karaokecar.databinding.DialogLayoutMicConnectStateBinding
import com.tencent.karaokecar.utils.initHideNavigationBarConfig

/**
 * 麦克风连接提示弹窗：shows the two steps for plugging in the USB mic; "buy" hands over to the
 * buy-mic dialog. Closes by itself after 5 s.
 */
class PriviNixMicConnectStateDialog(private val onBuy: () -> Unit) : CountDownDialog() {

    lateinit var binding: DialogLayoutMicConnectStateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogLayoutMicConnectStateBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setOnClickListener { dismiss() }
        binding.btnBuy.setOnClickListener {
            dismiss()
            onBuy()
        }
        startCountDown(5)
        initHideNavigationBarConfig()
    }
}
