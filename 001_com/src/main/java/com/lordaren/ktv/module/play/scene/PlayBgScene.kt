/*
 * Background scene of the play screen; both setup hooks are empty, so it shows nothing.
 */
package com.lordaren.ktv.module.play.scene

import android.view.ViewGroup
import com.lordaren.ktv.scene.GroupScene

/**
 * 背景场景
 */
class PlayBgScene(containerView: ViewGroup) : GroupScene(containerView) {
    override fun initView() {
    }

    override fun initListener() {
    }

}
