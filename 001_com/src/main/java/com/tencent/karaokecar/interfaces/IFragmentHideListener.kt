/*
 * Callback that tells whether a Fragment has become hidden or shown again.
 */
package com.tencent.karaokecar.interfaces

interface IFragmentHideListener {
    /**
     * Fragment隐藏状态改变时回调
     */
    fun onHiddenChanged(hidden: Boolean)
}
