/*
 * Forwards each minibar call to the MinibarBiz given through registerListSizeChange, and reports a
 * fixed version string of its own. Until a target is registered, every forwarded call is a silent
 * no-op.
 */
package com.tencent.karaokecar.view.minibar

import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.MinibarBiz

class MiniBarImp : IMiniBar {

    private var mMinibarBiz: MinibarBiz? = null

    override fun onListSizeChange(size: Int) {
        mMinibarBiz?.onListSizeChange(size)
    }

    override fun setupLyricView(isShow: Boolean) {
        mMinibarBiz?.setupLyricView(isShow)
    }

    override fun showAddSongAnim(startLocation: IntArray?, viewWidth: Int) {
        mMinibarBiz?.showAddSongAnim(startLocation, viewWidth)
    }

    override fun showLoadingSong(isLoading: Boolean) {
        mMinibarBiz?.showLoadingSong(isLoading)
    }

    override fun setSongSizeBtnEnable(isEnable: Boolean) {
        mMinibarBiz?.setSongSizeBtnEnable(isEnable)
    }

    override fun stopUgcPlaying() {
        mMinibarBiz?.stopUgcPlaying()
    }

    override fun getVersion(): String {
        return "1.0"
    }

    /**
     * Replaces any earlier target, and passing null stops forwarding of all calls, not only list
     * size changes.
     */
    override fun registerListSizeChange(minibarBiz: MinibarBiz?) {
        mMinibarBiz = minibarBiz
    }

}
