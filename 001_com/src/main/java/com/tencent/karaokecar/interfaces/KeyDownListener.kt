package com.tencent.karaokecar.interfaces

import android.view.KeyEvent

/**
 * 按键回调
 */
interface KeyDownListener {
    /**
     * 根据不同的keycode做回调处理
     */
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
