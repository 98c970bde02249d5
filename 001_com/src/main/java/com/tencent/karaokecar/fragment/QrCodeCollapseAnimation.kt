/*
 * Collapses the QR code panel: each frame shrinks the background from originHeight by a share of
 * viewHeight, slides the image up by that share and fades it out.
 */
package com.tencent.karaokecar.fragment

import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.jvm.internal.Ref

private class QrCodeCollapseAnimation(
    private val viewHeight: Ref.IntRef,
    private val fragment: PriviNixMainFragment,
    private val originHeight: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Example: viewHeight 200, originHeight 300, interpolatedTime 0.25 gives height 250,
        // translationY -50, alpha 0.75.
        val newHeight = (viewHeight.element * interpolatedTime).toInt()
        fragment.binding.qrCodeBg.layoutParams.height = originHeight - newHeight
        fragment.binding.qrCodeIv.translationY = viewHeight.element * (-interpolatedTime)
        fragment.binding.qrCodeIv.transitionAlpha = 1 - interpolatedTime
        // Without requestLayout the changed layoutParams height would not be re-measured.
        fragment.binding.qrCodeBg.requestLayout()
    }
}
