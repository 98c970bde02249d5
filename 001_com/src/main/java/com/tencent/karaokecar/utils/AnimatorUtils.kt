package com.tencent.karaokecar.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/**
 * The "song added" animation: a dot flies on an arc from the tapped item to the play-list button.
 */
class AnimatorUtils {

    /**
     * @param primaryIcon screen position (x, y) where the arc starts, or null to skip
     * @param width width of the start view, to start from its centre
     * @param target the view the dot flies to
     * @param parent the layer the dot is drawn in
     */
    fun showAnimator(primaryIcon: IntArray?, width: Int, target: View, parent: ViewGroup, listener: Animator.AnimatorListener?) {
        if (primaryIcon == null || primaryIcon.size < 2) return
        val size = ScreenUtils.dp2px(16f)
        val parentPos = IntArray(2).also { parent.getLocationOnScreen(it) }
        val targetPos = IntArray(2).also { target.getLocationOnScreen(it) }
        val startX = (primaryIcon[0] + width / 2 - parentPos[0]).toFloat()
        val startY = (primaryIcon[1] - parentPos[1]).toFloat()
        val endX = (targetPos[0] + target.width / 2 - parentPos[0]).toFloat()
        val endY = (targetPos[1] + target.height / 2 - parentPos[1]).toFloat()
        // control point of the quadratic arc: above the higher of the two ends
        val ctrlX = (startX + endX) / 2
        val ctrlY = minOf(startY, endY) - ScreenUtils.dp2px(120f)

        val dot = ImageView(parent.context).apply {
            setImageDrawable(GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(0xFFFF4D6A.toInt())
            })
        }
        parent.addView(dot, ViewGroup.LayoutParams(size, size))
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 600
            addUpdateListener {
                val t = it.animatedValue as Float
                val u = 1 - t
                dot.x = u * u * startX + 2 * u * t * ctrlX + t * t * endX - size / 2
                dot.y = u * u * startY + 2 * u * t * ctrlY + t * t * endY - size / 2
            }
            addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    parent.removeView(dot)
                }
            })
            listener?.let { addListener(it) }
            start()
        }
    }
}
