/*
 * Once the ApiCenter fetch of the mini bar succeeds, turns its song-loading indicator off.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.IMiniBar

class DismissLoadingListener : ApiCenter.Listener<IMiniBar> {
    override fun onFetchSuccess(t: IMiniBar) {
        t.showLoadingSong(false)
    }

}
