/*
 * Asks for details of the current song's mid and keeps the returned call in `getSongDetailCall`.
 */
package com.tencent.karaokecar.fragment

fun PriviNixMainFragmentE245.requestSongDetail() {
    getSongDetailCall = vmPriviNix.getSongDetail(curPlayObj.song.mid, SongDetailCallback(this));
}
