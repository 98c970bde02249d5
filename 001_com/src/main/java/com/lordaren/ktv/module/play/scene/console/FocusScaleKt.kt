/*
 * Runs the grow and shrink scale animations and keeps at most one AnimatorSet per view in a view
 * tag. Each new animation first ends the previous one, so two scale animations never run on the
 * same view together.
 */
@file:JvmName("FocusScaleKt")

package com.lordaren.ktv.module.play.scene.console

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

import com.lordaren.ktv.buildaar.R

private val SCALE_ANIM_TAG = R.id.scale_anim_tag

/**
 * Every view returns the same FocusScale object, and the receiver is not used.
 */
val View.focusScale: FocusScale
    get() {
        return FocusScale
    }

/**
 * Ending a running set jumps the view to that set's final scale before the next set starts, and
 * the tag is then cleared.
 */
private fun View.endAnim() {
    when (val tag = this.getTag(SCALE_ANIM_TAG)) {
        else -> (tag as? AnimatorSet)?.let {
            if (it.isRunning) {
                it.end()
            }
        }
    }
    setTag(SCALE_ANIM_TAG, null)
}

fun startGetFocusAnimation(view: View, scaleFactor: Float, animDuration: Int) {
    view.endAnim()
    val scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, scaleFactor)
    val scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, scaleFactor)
    val animatorSet = AnimatorSet()
    animatorSet.duration = animDuration.toLong()
    animatorSet.play(scaleX).with(scaleY)
    animatorSet.start()
    view.setTag(SCALE_ANIM_TAG, animatorSet)
}

fun startLossFocusAnimation(view: View, scaleFactor: Float, animDuration: Int) {
    view.endAnim()
    // The shrink always starts from scaleFactor. This matches the view's scale after endAnim has
    // finished an interrupted grow.
    val scaleX = ObjectAnimator.ofFloat(view, "scaleX", scaleFactor, 1.0f)
    val scaleY = ObjectAnimator.ofFloat(view, "scaleY", scaleFactor, 1.0f)
    val animatorSet = AnimatorSet()
    animatorSet.duration = animDuration.toLong()
    animatorSet.play(scaleX).with(scaleY)
    animatorSet.start()
    view.setTag(SCALE_ANIM_TAG, animatorSet)
}
