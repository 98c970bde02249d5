/*
 * Base fragment that logs each lifecycle step with the concrete subclass name and the elapsed time
 * from HostApp.timeConsum, and forwards hide and show changes to one optional listener.
 */
package com.tencent.karaokecar.base

import android.os.Bundle
import android.view.View

import com.le.log.LLog
import com.tencent.karaokecar.interfaces.IFragmentHideListener
import com.tencent.skin.base.SkinFragment

/**
 * Fragment 基础功能模块封装
 */
abstract class BaseFragment : SkinFragment() {
    private val TAG = "BaseFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        LLog.d(TAG, "onCreate(${this::class.simpleName}) -> ${HostApp.timeConsum()}ms")
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        LLog.d(TAG, "onViewCreated(${this::class.simpleName}) -> ${HostApp.timeConsum()}ms")
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        LLog.d(TAG, "onStart(${this::class.simpleName}) -> ${HostApp.timeConsum()}ms")
        super.onStart()
    }

    override fun onResume() {
        LLog.d(TAG, "onResume(${this::class.simpleName}) -> ${HostApp.timeConsum()}ms")
        super.onResume()
    }

    private var  hideListener: IFragmentHideListener? = null

    /**
     * Only one listener is held; a new call replaces the previous one, and passing null stops
     * forwarding.
     */
    fun setHideListener(hideListener:IFragmentHideListener?) {
        this.hideListener = hideListener
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Does nothing when no listener has been set.
        hideListener?.onHiddenChanged(hidden)
    }
}
