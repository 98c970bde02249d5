/*
 * Expands the QR code panel: each frame grows the background from startHeight by a share of
 * viewHeight while the image slides down from -viewHeight to 0 and fades in.
 */
package com.tencent.karaokecar.fragment

import android.view.animation.Animation
import android.view.animation.Transformation
import kotlin.jvm.internal.Ref

private class QrCodeExpandAnimation(
    private val viewHeight: Ref.IntRef,
    private val fragment: PriviNixMainFragment,
    private val startHeight: Int
) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // Example: viewHeight 200, startHeight 100, interpolatedTime 0.25 gives height 150,
        // translationY -150, alpha 0.25.
        val newHeight = (viewHeight.element * interpolatedTime).toInt()
        fragment.binding.qrCodeBg.layoutParams.height = startHeight + newHeight
        fragment.binding.qrCodeIv.translationY = viewHeight.element * (interpolatedTime - 1)
        fragment.binding.qrCodeIv.transitionAlpha = interpolatedTime
        fragment.binding.qrCodeBg.requestLayout()
    }
}
