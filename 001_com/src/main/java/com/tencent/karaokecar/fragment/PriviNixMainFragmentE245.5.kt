package com.tencent.karaokecar.fragment

import android.graphics.Bitmap
import android.media.SoundPool
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.le.log.LLog
import com.mrwang.imageframe.ImageFrameHandler
import com.tencent.karaokecar.adapter.ChangeBgAdapter
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.base.SmartScreenAdapt
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.LayoutPrivinixMainE245Binding
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.repository.bean.DescBg
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.LeToast
import com.lordaren.ktv.lyric.widget.LyricView
import java.io.IOException

class PriviNixMainFragmentE245 : BaseFragment(), LyricView.LyricListener, KaraokeCallbacks, PriviNixBiz,
    SmartScreenAdapt.OnScreenAvailableSizeChangeListener, KeyDownListener {

    lateinit var binding: LayoutPrivinixMainE245Binding
    private var mSoundPool: SoundPool? = null
    private var soundCatcall = 0
    private var soundCheer = 0
    private val bgList: List<DescBg>

    private fun setupAmbientEnv() {
        binding.ambientFireworks.setOnClickListener {
            binding.ambientContainer.delayFinishTime = 0
            binding.ambientContainer.playNull = true
            binding.ambientContainer.startImageFrame(
                ImageFrameHandler.AssetsHandlerBuilder("fireworks", requireContext())
                    .setLoop(false)
                    .openLruCache(false)
                    .setFps(25)
                    .build()
            )
            // Picking an effect closes the ambient panel.
            vmPriviNix.isAmbientPanel.set(false)
            if (null != mSoundPool) {
                // A playback failure is only logged, so the animation still runs.
                try {
                    // SoundPool.play arguments are left/right volume 1.0, priority 0, loop 0 (play
                    // once) and rate 1 (normal speed).
                    mSoundPool!!.play(soundCheer, 1.0f, 1.0f, 0, 0, 1f)
                } catch (e: IllegalStateException) {
                    LLog.e(TAG, e.stackTraceToString())
                } catch (e: IOException) {
                    LLog.e(TAG, e.stackTraceToString())
                }
            }
        }
        binding.ambientEggs.setOnClickListener {
            binding.ambientContainer.delayFinishTime = 0
            binding.ambientContainer.playNull = true
            binding.ambientContainer.startImageFrame(
                ImageFrameHandler.AssetsHandlerBuilder("eggs", requireContext())
                    .setLoop(false)
                    .openLruCache(false)
                    .setFps(25)
                    .build()
            )
            vmPriviNix.isAmbientPanel.set(false)
            if (null != mSoundPool) {
                try {
                    LLog.d(TAG, "play sound mediaEffectCatcall ")
                    mSoundPool!!.play(soundCatcall, 1.0f, 1.0f, 0, 0, 1f)
                } catch (e: IllegalStateException) {
                    LLog.e(TAG, e.stackTraceToString())
                } catch (e: IOException) {
                    LLog.e(TAG, e.stackTraceToString())
                }
            }
        }
    }

    private var changeBgAdapter: ChangeBgAdapter? = null

    private fun setupChangeBg() {
        // The callback receives the tapped index. All flags are cleared first so exactly one item
        // stays selected, and the index is saved for restoring below.
        changeBgAdapter = ChangeBgAdapter(this, bgList) {

            for (item in bgList) {
                item.isSelected = false
            }
            bgList[it].isSelected = true
            changeBgAdapter?.notifyDataSetChanged()
            CommonConfig.coverBackgroundIdx = it
            binding.privinixMainBgIv.setImageResource(bgList[it].id)
        }

        binding.changeBgRv.adapter = changeBgAdapter

        binding.changeBgBox.setOnClickListener {
            // Taps are ignored while the list is already open. Opening the list hides the current
            // background image.
            if (binding.changeBgRv.isVisible) return@setOnClickListener
            binding.changeBgRv.isVisible = true
            binding.privinixMainBgIv.isVisible = false
        }
        var index = CommonConfig.coverBackgroundIdx
        // A saved index outside the list, such as -1, skips restoring and leaves the layout's
        // default background.
        if (index >= 0 && index < bgList.size) {
            GlideUtils.loadView(binding.privinixMainBgIv, bgList[index].id)
            for (item in bgList) {
                item.isSelected = false
            }
            bgList[index].isSelected = true
            changeBgAdapter?.notifyDataSetChanged()
        }
    }

    private fun setupPhoneLink() {
        vmPriviNix.phoneLink.observe(viewLifecycleOwner) { phoneLink ->
            if (TextUtils.isEmpty(phoneLink)) {

                binding.ivQrCode.setImageDrawable(null)
                binding.ivQrCode.isVisible = false
                binding.ivQrcodeDefault.isVisible = true
                return@observe
            }
            if (binding.ivQrCode.visibility == View.GONE) {//原来没有
                binding.ivQrCode.isVisible = true
            }
            binding.ivQrcodeDefault.isVisible = false

            // Falls back to 0 when the VIP info has not loaded yet.
            val vipStatus = vmMine.vipInfo.value?.status ?: 0

            // An unknown VIP state is encoded as 0. For example, a link ending "?id=7" becomes
            // "?id=7&vip=0".
            val qrcode = "$phoneLink&vip=$vipStatus"// 这里构造需要在二维码中带出的信息，并生成二维码

            LLog.d(TAG, "qrcode:${qrcode}")


            val result: BitMatrix = QRCodeWriter().encode(
                qrcode,
                BarcodeFormat.QR_CODE, 600, 600
            ) // 根据内容，生成二维码
            val w = result.width
            val h = result.height
            // The size comes from the returned matrix, not from the 600 requested. RGB_565 has no
            // alpha and uses 2 bytes per pixel: 600 × 600 × 2 = 720,000 bytes.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    // Pixels set in the matrix become opaque black (0xFF000000) and unset ones
                    // opaque white (0xFFFFFFFF), so the code scans as dark modules on a light
                    // background.
                    bitmap.setPixel(x, y, if (result.get(x, y)) -0x1000000 else -0x1)
                }
            }

            GlideUtils.loadViewRound(binding.ivQrCode, bitmap, 48)
        }
        binding.qrCodeTv.setOnClickListener {

            // The sign of translationY picks the direction, so each tap plays the opposite
            // animation to the last one.
            if (binding.ivQrCode.translationY < 0) {

                val paraAnminateInitHeight = binding.qrCodeBg.getLayoutParams().height;
                var abinimationHeight = binding.qrCodeBox.height;
                // The third argument is the box height minus the QR image's top margin and the
                // label's height and margins. For example, 400 − 20 − 40 − 10 − 10 = 320.
                var upanim = PhoneLinkAnimationUp(
                    paraAnminateInitHeight,
                    this,
                    binding.qrCodeBox.height - ((binding.ivQrCode.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            - binding.qrCodeTv.height - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                            - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
                );
                upanim.setDuration(300);
                upanim.setInterpolator(FastOutLinearInInterpolator());
                binding.ivQrCode.startAnimation(upanim);

            } else {
                val paraAnminateInitHeight = binding.qrCodeBox.height;

                var btaleAnim = PhoneLinkAnimationDown(
                    paraAnminateInitHeight,
                    this,
                    binding.qrCodeBox.height - ((binding.ivQrCode.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0)
                            - binding.qrCodeTv.height - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                            - ((binding.qrCodeTv.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
                );
                btaleAnim.setDuration(300);
                btaleAnim.setInterpolator(FastOutLinearInInterpolator());
                binding.ivQrCode.startAnimation(btaleAnim);

            }
            LLog.d(
                TAG,
                "paraheight ${binding.ivQrCode.layoutParams.height}  " +
                        "height ${binding.ivQrCode.height} qrCodeBox paraheight ${binding.qrCodeBox.layoutParams.height}" +
                        "  height ${binding.qrCodeBox.height}"
            )

        }

        MqttManager.addMqttConnectStateCallback {
            // Only states 2 and 3 are handled; every other state is ignored. State 2 fetches a
            // fresh phone link.
            when (it) {
                2 -> {
                    LLog.d(TAG, "PhoneLink:${MqttManager.getPhoneLink()}")
                    vmPriviNix.getNewPhoneLink()
                    return@addMqttConnectStateCallback
                }
                3 -> {
                    // The toast is shown only while this fragment is displayed.
                    if (isShow()) {
                        LeToast.show("重新连接服务器失败")
                    }

                }
            }
        }

        binding.ivQrcodeDefault.setOnClickListener {
            vmPriviNix.getNewPhoneLink()
        }
    }


}
