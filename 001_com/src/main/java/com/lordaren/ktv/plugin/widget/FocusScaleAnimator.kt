/*
 * Drives a view's scale and horizontal translation through a progress value running from 0 (rest)
 * to 1 (focused). animateTo picks a target, the TimeAnimator then calls onTimeUpdate on each
 * frame, and that maps elapsed time through an ease curve into applyProgress, which writes the
 * view properties. Progress is kept between animations, so a reversal starts from where the last
 * one stopped.
 */
package com.lordaren.ktv.plugin.widget

import android.animation.AnimatorListenerAdapter
import android.animation.TimeAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class FocusScaleAnimator(private val target: View,
                         scale: Float,
                         translationX: Float,
                         private val duration: Int,
                         private val listener: AnimatorListenerAdapter? = null) : TimeAnimator.TimeListener {

        private var progress = 0f
        private var startProgress = 0f
        private var progressDelta = 0f
        /**
         * Stored as the offset from 1 so that progress 0 gives scale 1; with scale 1.1, progress
         * 0.5 gives 1.05.
         */
        private val scaleRange = scale - 1f
        private val translationRange = translationX
        private val animator = TimeAnimator()
        private val interpolator: Interpolator? = AccelerateDecelerateInterpolator()

        init {
            animator.setTimeListener(this)
        }

        fun animateTo(focus: Boolean, immediately: Boolean) {
            cancelAnimation()
            val progressTo = if (focus) 1f else 0f
            if (immediately) {
                applyProgress(progressTo)
            } else if (progress != progressTo) {
                // Starts from the current progress: losing focus at 0.6 gives startProgress 0.6
                // and delta -0.6, so the view ends at 0.
                startProgress = progress
                progressDelta = progressTo - progress
                animator.start()
            }
        }

        override fun onTimeUpdate(animation: TimeAnimator, totalTime: Long, deltaTime: Long) {
            // With duration 150, a frame at totalTime 75 gives fraction 0.5, which the curve
            // leaves at 0.5; a duration of 0 ends on the first frame at fraction 1.
            var fraction = if (totalTime >= duration) {
                animator.end()
                1f
            } else {
                (totalTime.toDouble() / duration).toFloat()
            }
            if (interpolator != null) {
                fraction = interpolator.getInterpolation(fraction)
            }
            applyProgress(startProgress + progressDelta * fraction)
        }

        fun applyProgress(progress: Float) {
            this.progress = progress
            val scale = 1f + scaleRange * progress
            target.scaleX = scale
            target.scaleY = scale
            val translationScale = this.translationRange * progress
            target.translationX = translationScale
        }

        private fun cancelAnimation() {
            animator.end()
        }
    }
