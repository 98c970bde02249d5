/*
 * Scales a view toward its focused or rest size, reusing one animator cached in the view's tag so
 * repeated calls continue from the current progress.
 */
package com.lordaren.ktv.plugin.widget

import android.view.View
import com.lordaren.ktv.buildaar.R

fun View.animateFocus(focused: Boolean, scale: Float) {
    val animatorKey = R.id.ktv_focus_animator
    var prev: FocusScaleAnimator? = getTag(animatorKey) as? FocusScaleAnimator
    if (prev == null) {
        prev = FocusScaleAnimator(this, scale, 0f, 150)
        setTag(animatorKey, prev)
    }
    prev.animateTo(focused, false)
}
