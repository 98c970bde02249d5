/*
 * Keeps the device screen awake while a current song exists, by adding or clearing
 * FLAG_KEEP_SCREEN_ON on the window of the Activity behind the scene's owner. Song changes from
 * the view model drive the flag, and dismissing the scene always clears it.
 */
package com.lordaren.ktv.module.play.scene

import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.fragment.app.Fragment
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.scene.Scene

class PlayScreenOnScene(
    private val viewModel: IPlayBaseInfoVM,
    containerView: ViewGroup) : Scene(containerView) {

    private fun setScreenOn(isScreenOn: Boolean) {
        // An owner that is neither an Activity nor a Fragment, or a Fragment whose activity is
        // null, leaves the flag untouched.
        val activity: Activity? = when (owner) {
            is Activity -> owner as Activity
            is Fragment -> (owner as Fragment).activity
            else -> null
        }
        if (activity == null) {
            log("setScreen activity is NULL, owner: $owner")
            return
        }

        log("setScreenOn: $isScreenOn")

        // Window errors are logged rather than thrown.
        kotlin.runCatching {
            if (isScreenOn) {
                activity.window.addFlags(FLAG_KEEP_SCREEN_ON)
            } else {
                activity.window.clearFlags(FLAG_KEEP_SCREEN_ON)
            }
        }.onFailure { log("setScreenOn error: $it") }
    }

    override fun initView() {
    }

    override fun onDismiss() {
        setScreenOn(false)
        super.onDismiss()
    }

    override fun initListener() {
        // A null song turns the flag off and any non-null song turns it on.
        viewModel.currSongInfo().observe(owner) {
            setScreenOn(it != null)
        }
    }

}
