/*
 * Turns on the mini bar's song loading animation.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.IMiniBar

/**
 * 显示歌曲加载动画
 */
class ShowLoadingSongListener : ApiCenter.Listener<IMiniBar> {

    /**
     * Runs once the IMiniBar is fetched, passing true to show loading.
     */
    override fun onFetchSuccess(t: IMiniBar) {
        t.showLoadingSong(true)
    }
}
