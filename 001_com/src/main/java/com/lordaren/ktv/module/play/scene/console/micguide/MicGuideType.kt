/*
 * Describes the tabs of a microphone setup guide, with one sealed subclass per tab, each having a
 * title and a body view inflated from a layout. Tab and container ids are generated per instance
 * at construction. A caller must run generateBodyView before reading bodyView, which stays
 * uninitialised until then. The bodies that take focus send focus up to their own tab and down to
 * the buyNow view. The QR code body sends its popup request through MicGuideViewModel.
 */
package com.lordaren.ktv.module.play.scene.console.micguide

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.scene.console.micguide.viewmodel.MicGuideViewModel
import com.lordaren.ktv.qrcode.QRCodeView

sealed class MicGuideType(
        val title: String,
        @IdRes val tabId: Int = View.generateViewId(),
        @IdRes val tabContainerId: Int = View.generateViewId()
) {

    /**
     * Reading this before generateBodyView throws UninitializedPropertyAccessException.
     */
    lateinit var bodyView: View

    @IdRes
    abstract fun bodyFocusable(): Int

    abstract fun bodyView(context: Context): View

    fun generateBodyView(context: Context) {
        // Each call inflates a new view and replaces the one stored before.
        bodyView = bodyView(context)
    }

    // 帮助
    class HelpGuide : MicGuideType("帮助") {

        override fun bodyView(context: Context): View {
            val bodyView = LayoutInflater.from(context).inflate(R.layout.view_mic_guide_body_help, null)
            val scrollView = bodyView.findViewById<ScrollView>(R.id.helpScrollView)
            scrollView.nextFocusUpId = tabId
            scrollView.nextFocusDownId = R.id.buyNow
            // The scroll bar shows only while the scroll view holds focus.
            scrollView.setOnFocusChangeListener { _, hasFocus ->
                // 设置滚动条是否显示
                scrollView.isVerticalScrollBarEnabled = hasFocus
            }
            return bodyView
        }

        override fun bodyFocusable() = R.id.helpScrollView
    }

    // 二维码购买
    class QrCodeGuide(private val guideUrl: String) : MicGuideType("蓝牙麦克风") {

        private fun notifyShowQrcodePop(context: Context) {
            // The context must also be a ViewModelStoreOwner or the cast throws. The view model
            // comes from that owner's store, so anything observing it through the same owner
            // receives the ShowQrcodePop state.
            ViewModelProvider(context as ViewModelStoreOwner)[MicGuideViewModel::class.java]
                .viewStateEvent
                .value = MicGuideViewModel.GuideViewState.ShowQrcodePop(guideUrl)
        }

        override fun bodyView(context: Context): View {
            val bodyView = LayoutInflater.from(context).inflate(R.layout.view_mic_guide_body_qrcode, null)
            bodyView.findViewById<QRCodeView>(R.id.guide_qrcode).setUrl(guideUrl)
            // Enter or D-pad centre opens the QR popup and consumes the key, while other keys
            // return false and pass on.
            bodyView.findViewById<View>(R.id.guide_qrcode_bg).setOnKeyListener { _, keyCode, keyEvent ->
                if (keyCode == KeyEvent.KEYCODE_ENTER ||
                        keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                    notifyShowQrcodePop(context)
                    return@setOnKeyListener true
                }
                false
            }
            bodyView.findViewById<View>(R.id.guide_qrcode_bg).setOnFocusChangeListener { view, selected ->
                val scale: Float = if (selected) {
                    1.1f
                } else {
                    1f
                }
                val animate = ViewCompat.animate(view)
                animate.setDuration(200)
                view.scaleX = scale
                view.scaleY = scale
                animate.start()
            }
            bodyView.findViewById<View>(R.id.guide_qrcode_bg).nextFocusUpId = tabId
            bodyView.findViewById<View>(R.id.guide_qrcode_bg).nextFocusDownId = R.id.buyNow
            return bodyView
        }

        override fun bodyFocusable() = R.id.guide_qrcode
    }

    // 蓝牙连接方案
    class CommonGuide : MicGuideType("通用连接方案") {
        override fun bodyView(context: Context): View {
            LayoutInflater.from(context).inflate(R.layout.view_mic_guide_body_common, null)
            val bodyView = LayoutInflater.from(context).inflate(R.layout.view_mic_guide_body_common, null)
            bodyView.findViewById<TextView>(R.id.guideTip1).setText(R.string.karaoke_blue_mic_setting_hint_title_top_1)
            bodyView.findViewById<TextView>(R.id.guideTip2).setText(R.string.karaoke_blue_mic_setting_hint_title_top_2)
            bodyView.findViewById<ImageView>(R.id.guidePicture).setImageResource(R.drawable.mic_blue_guide_jg)
            return bodyView
        }

        /**
         * Returns View.NO_ID, since this body gets no focus wiring here, unlike the help and QR
         * bodies.
         */
        override fun bodyFocusable() = View.NO_ID
    }

    // USB连接方案
    class UsbGuide : MicGuideType("USB麦克风") {
        override fun bodyView(context: Context): View {
            val bodyView = LayoutInflater.from(context).inflate(R.layout.view_mic_guide_body_common, null)
            bodyView.findViewById<TextView>(R.id.guideTip1).setText(R.string.karaoke_usb_mic_setting_hint_title_top_1)
            bodyView.findViewById<TextView>(R.id.guideTip2).setText(R.string.karaoke_usb_mic_setting_hint_title_top_2)
            bodyView.findViewById<ImageView>(R.id.guidePicture).setImageResource(R.drawable.mic_usb_guide_jg)
            return bodyView
        }

        override fun bodyFocusable() = View.NO_ID
    }
}
