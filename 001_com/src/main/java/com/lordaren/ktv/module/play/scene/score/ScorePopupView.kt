/*
 * A popup whose root view is an empty FrameLayout and which reports its own visibility when asked
 * whether it should show.
 */
package com.lordaren.ktv.module.play.scene.score

import android.widget.FrameLayout
import com.lordaren.ktv.popup.BasePopupView
import com.lordaren.ktv.popup.PopupResultListener

class ScorePopupView : BasePopupView() {

    override fun initView() {
        setRootView(FrameLayout(mContext))
    }

    override fun doShouldShow(callback: PopupResultListener<Boolean, Unit>) {
        super.doShouldShow(callback)
        // Runs after the base handling and answers with whether the view is currently shown.
        callback.onResult(isShown())
    }

    override fun initListener() {
    }
}
