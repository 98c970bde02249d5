/*
 * Expands the QR code background from startHeight by up to viewHeight, while both QR images slide
 * down into place and fade in. Each frame updates the binding views, then requests a layout on the
 * background.
 */
package com.tencent.karaokecar.fragment

import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.jvm.internal.Ref

class PhoneLinkExpandAnimation(
    private val viewHeight: Ref.IntRef,
    private val fragment: PriviNixMainFragmentE245,
    private val startHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val h = (viewHeight.element * interpolatedTime).toInt()
        fragment.binding.qrCodeBg.layoutParams.height = startHeight + h
        // At time 0 the images sit a full viewHeight above their place and are invisible; at 1
        // their offset is zero and they are fully opaque.
        fragment.binding.ivQrCode.translationY = viewHeight.element * (interpolatedTime - 1)
        fragment.binding.ivQrCode.transitionAlpha = interpolatedTime
        fragment.binding.ivQrcodeDefault.translationY = viewHeight.element * (interpolatedTime - 1)
        fragment.binding.ivQrcodeDefault.transitionAlpha = interpolatedTime
        fragment.binding.qrCodeBg.requestLayout()
    }
}
