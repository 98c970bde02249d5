/*
 * Shows a toast saying no song is left and asking for one.
 */
package com.tencent.karaokecar.fragment

import com.tencent.karaokecar.utils.LeToast

private object NoSongPlayingToast : () -> Unit {
    override fun invoke() {
        LeToast.show("没有播放歌曲了，请选歌")
    }

}
