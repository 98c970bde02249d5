/*
 * A header layout built entirely in code: a loading icon pinned to the parent's top and left
 * edges, with size and margins given as fractions of height, and a text label placed directly
 * below it. startLoading builds a fresh endless half-second linear rotation about the icon's
 * centre and starts it on the icon. animationListener logs that animation's start, repeat and end
 * events. cancelLoading clears whatever animation the icon holds, and setText replaces the label
 * text. rotationAnimation is lateinit and assigned only in startLoading, so reading it before the
 * first startLoading call throws.
 */
package com.tencent.karaokecar.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.layout.PercentConstraintLayout
import com.tencent.karaokecar.layout.PercentLayoutHelper

class RefreshHeaderView : PercentConstraintLayout {
    val TAG = RefreshHeaderView::class.java.simpleName

    var img: ImageView
    lateinit var rotationAnimation: RotateAnimation
    var txt: FitHeightTextView
    fun startLoading(){
        // A new animation is created on every call, replacing the previous reference.
        rotationAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f

        )
        // With an infinite repeat count the spin stops only when cancelLoading clears it from the
        // icon.
        rotationAnimation.repeatCount = Animation.INFINITE
        rotationAnimation.duration = 500
        rotationAnimation.interpolator = LinearInterpolator()
        rotationAnimation.setAnimationListener(animationListener)


        img.startAnimation(rotationAnimation)
        LLog.d(
            TAG,
            "startLoading startNow"
        )
    }

    fun cancelLoading(){
        img.clearAnimation()

    }

    val animationListener: Animation.AnimationListener =
        object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                LLog.d(
                    TAG,
                    "onAnimationStart"
                )
            }

            override fun onAnimationRepeat(animation: Animation) {
                LLog.d(
                    TAG,
                    "onAnimationRepeat"
                )
            }

            override fun onAnimationEnd(animation: Animation) {
                LLog.d(
                    TAG,
                    "onAnimationEnd"
                )
            }
        }

    fun setText(text: String){
        txt.text = text
    }

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
    ) :super(context, attrs, defStyle){
        img = ImageView(context)
        img.setImageResource(R.mipmap.loading_icon)
        // Both dimensions start at 0 so that constraints and percentages decide them, and the 1:1
        // dimension ratio makes the width follow the height.
        var params = PercentConstraintLayout.LayoutParams(0, 0)
        params.dimensionRatio = "1:1"
        params.percentLayoutInfo.heightPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.115384616f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)
        // 0 is the parent id
        params.leftToLeft = 0
        params.percentLayoutInfo.leftMarginPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.032051284f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)
        params.topToTop = 0
        params.percentLayoutInfo.topMarginPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.40865386f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)

        img.layoutParams = params
        // The fixed id lets the label's constraints below refer to the icon.
        img.id = 233492481
        addView(img)

        txt = FitHeightTextView(context)
        // The width wraps the text, and the 0 height is set from the percentage below.
        params = PercentConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0)
        params.percentLayoutInfo.heightPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.04647436f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)
        // The label lines up with the icon's left edge and sits just under its bottom.
        params.leftToLeft = img.id
        params.topToBottom = img.id
        params.percentLayoutInfo.topMarginPercent = PercentLayoutHelper.PercentLayoutInfo.PercentVal(0.01923077f, PercentLayoutHelper.PercentLayoutInfo.BASEMODE.BASE_HEIGHT)
        // toInt() is needed because the hex literal is too large for Int and is typed as Long.
        txt.setTextColor(0x991A1A1B.toInt())
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40f)
        txt.resetMaxTextSize()
        // This placeholder text shows until setText is called.
        txt.text = "加载中..."
        txt.gravity = Gravity.BOTTOM or Gravity.LEFT
        txt.layoutParams = params
        addView(txt)
    }


}
