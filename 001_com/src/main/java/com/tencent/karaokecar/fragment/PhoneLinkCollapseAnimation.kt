/*
 * Collapses the QR code background by shrinking its layout height, while both QR images slide up
 * and fade out. Every frame writes to the fragment's binding views and requests a layout so that
 * the new height takes effect.
 */
package com.tencent.karaokecar.fragment

import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.jvm.internal.Ref

class PhoneLinkCollapseAnimation(
    private val viewHeight: Ref.IntRef,
    private val fragment: PriviNixMainFragmentE245,
    private val originHeight: Int
) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // viewHeight is read on every frame, so any change to it mid-run shifts the motion; for
        // example, at time 0.5 with 200, h is 100 and the height is originHeight minus 100.
        val h = (viewHeight.element * interpolatedTime).toInt()
        fragment.binding.qrCodeBg.layoutParams.height = originHeight - h
        fragment.binding.ivQrCode.translationY = viewHeight.element * -interpolatedTime
        fragment.binding.ivQrCode.transitionAlpha = 1 - interpolatedTime
        fragment.binding.ivQrcodeDefault.translationY = viewHeight.element * -interpolatedTime
        fragment.binding.ivQrcodeDefault.transitionAlpha = 1 - interpolatedTime
        fragment.binding.qrCodeBg.requestLayout()
    }
}
