/*
 * Interactive scene, open for subclassing; its view and listener hooks do nothing at this level.
 */
package com.lordaren.ktv.module.play.scene

import android.view.ViewGroup
import com.lordaren.ktv.scene.GroupScene

/**
 * 互动场景
 */
open class PlayInteractiveScene(containerView: ViewGroup) : GroupScene(containerView) {
    override fun initView() {

    }

    override fun initListener() {

    }

}
