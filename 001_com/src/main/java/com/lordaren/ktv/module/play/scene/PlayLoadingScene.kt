/*
 * Shows a loading overlay while room-entry data preloads: initView inflates a FrameLayout holding
 * a PlayLoadingView, and initListener follows the view model's progress, updating the label until
 * it reaches 100, then dismissing the scene.
 */
package com.lordaren.ktv.module.play.scene

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.scene.Scene
import com.lordaren.ktv.widget.PlayLoadingView

/**
 * 进房中场景
 */
class PlayLoadingScene(
    private val viewModel: IPlayBaseInfoVM,
    val containerView: ViewGroup
) : Scene(containerView = containerView) {

    private var playLoadingView: PlayLoadingView? = null

    companion object {
        private const val TAG = "PlayLoadingScene"
    }

    override fun initView() {
        // attachToRoot is false, so the layout takes its params from containerView without being
        // attached; setRootView takes it over.
        val root = LayoutInflater.from(context).inflate(R.layout.play_scene_loading, containerView,false) as FrameLayout
        playLoadingView = context?.let { PlayLoadingView(it) }
        root.addView(playLoadingView)
        playLoadingView?.showLoading("加载中...")

        setRootView(root)
    }

    override fun initListener() {
        // 观察进房信息缓存的进度进行展示
        viewModel.preloadProgress().observe(owner) {
            // Only exactly 100 ends loading; for example, 42 shows "加载资源中 42 %", and any value
            // other than 100 keeps the overlay up.
            if (it == 100) {
                // 当加载进度为100时，调用PlayLoadingView.hideLoading()隐藏加载进度并恢复原始内容。
                playLoadingView?.hideLoading()
                // 进度准备完后播放消失
                dismiss()
            } else {
                // 否则，调用PlayLoadingView.showLoading()显示加载进度和相关的文本内容。
                playLoadingView?.showLoading("加载资源中 $it %")
            }
        }
    }
}
