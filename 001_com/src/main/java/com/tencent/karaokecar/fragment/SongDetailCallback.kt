/*
 * Receives the song detail response: on success it starts the song, and on failure it shows the
 * message and calls `showPriviNix(false, true)`.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.LeRequestCallback

class SongDetailCallback(private val fragment: PriviNixMainFragmentE245) : LeRequestCallback<SongInfo> {
    override fun onFail(errorCode: Int, msg: String) {
        LeToast.show(msg)
        fragment.showPriviNix(false, true)
    }

    override fun onSuccess(data: SongInfo) {
        fragment.startSong(data)
    }
}
