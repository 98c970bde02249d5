/*
 * When the mini bar is fetched, stops its UGC playback.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.IMiniBar

class NavigateUpListener : ApiCenter.Listener<IMiniBar> {
    override fun onFetchSuccess(t: IMiniBar) {
        t.stopUgcPlaying()
    }
}
