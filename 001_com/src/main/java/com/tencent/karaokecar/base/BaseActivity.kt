/*
 * Base activity that logs the elapsed time since app start at onCreate, onStart, onResume and
 * window focus changes, all under the fixed tag "BaseActivity".
 */
package com.tencent.karaokecar.base

import android.os.Bundle
import android.os.Looper

import com.le.log.LLog
import com.tencent.skin.base.SkinActivity

/**
 * Activity 基础功能模块封装
 */
abstract class BaseActivity : SkinActivity() {
    private val TAG = "BaseActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        LLog.d(TAG, "onCreate()-> ${HostApp.timeConsum()}ms")
        super.onCreate(savedInstanceState)
        // Returning false removes the idle handler after one run, so it logs only when the main
        // thread's queue first goes idle after onCreate.
        Looper.myQueue().addIdleHandler {
            LLog.d(TAG, "UIThread()->  IdleHandler() ${HostApp.timeConsum()}ms")
            false
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        LLog.d(
            TAG,
            "onWindowFocusChanged()->  hasFocus:${hasFocus} ${HostApp.timeConsum()}ms"
        )
    }

    override fun onResume() {
        LLog.d(TAG, "onResume()-> ${HostApp.timeConsum()}ms")
        super.onResume()
    }

    override fun onStart() {
        LLog.d(TAG, "onStart()-> ${HostApp.timeConsum()}ms")
        super.onStart()
    }
}
