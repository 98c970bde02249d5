/*
 * Groups the video scene and the loading scene under one container. Each is bound by its class
 * name through a factory that shares the same view model and container. This scene registers no
 * listeners of its own.
 */
package com.lordaren.ktv.module.play.scene

import android.view.ViewGroup
import com.lordaren.ktv.module.play.viewmodel.PlayBaseInfoVM
import com.lordaren.ktv.scene.GroupScene

class PlayMvAreaScene(
    private val baseInfoVM: PlayBaseInfoVM,
    containerView: ViewGroup,
) : GroupScene(containerView) {

    override fun initView() {
        bindSubScene(PlayVideoScene::class.java.name) {
            PlayVideoScene(baseInfoVM, mContainerView)
        }

        bindSubScene(PlayLoadingScene::class.java.name) {
            PlayLoadingScene(baseInfoVM, mContainerView)
        }
    }

    override fun initListener() {
    }
}
