/*
 * When the ApiCenter fetch of the mini bar succeeds, switches its song-loading indicator on by
 * passing true.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.IMiniBar

internal class ShowLoadingListener : ApiCenter.Listener<IMiniBar> {
    override fun onFetchSuccess(t: IMiniBar) {
        t.showLoadingSong(true)
    }

}
