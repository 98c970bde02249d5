/*
 * Turns the lyric response for a UGC recording into a playable song. On failure it shows the error
 * message and calls `showPriviNix(false, true)`. On success it puts the lyric bytes and cover
 * image into the builder and builds the song. It then makes the song the fragment's current play
 * object, marked as ugc, plays it and flags the player as cover.
 */
package com.tencent.karaokecar.fragment

import com.le.log.LLog
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.PlayObjType
import com.tencent.karaokecar.repository.bean.AccompanyLyric
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.LeRequestCallback
import com.lordaren.ktv.audio.model.SongInfoObject

class LoadingSongLyricCallback(private val songBuilder: SongInfoObject.Builder,
                               private val ugc: Ugc,
                               private val fragment: PriviNixMainFragmentE245) : LeRequestCallback<AccompanyLyric> {
    override fun onFail(errorCode: Int, msg: String) {
        LeToast.show(msg)
        fragment.showPriviNix(false, true)
    }

    override fun onSuccess(data: AccompanyLyric) {
        // Lyric types 0 and 2 go in as LRC bytes, 1 and 3 as QYC bytes; any other type adds no
        // lyrics but still plays.
        when (data.lyric_content.lyric_type) {
            0 -> songBuilder.setLrcBytes(data.lyric_content.content.toByteArray())
            1 -> songBuilder.setQycBytes(data.lyric_content.content.toByteArray())
            2 -> songBuilder.setLrcBytes(data.lyric_content.content.toByteArray())
            3 -> songBuilder.setQycBytes(data.lyric_content.content.toByteArray())
        }
        songBuilder.setMvCoverImage(ugc.cover_img)
        val songObject = songBuilder.build()
        // The second build is used only for the log line below.
        val model = songBuilder.build()
        LLog.d(PriviNixMainFragmentE245.TAG, "obj $model")
        LLog.d(PriviNixMainFragmentE245.TAG, "songdetail $data")
        fragment.prepareLoadingPercent(100)
        // `curPlayObj` is filled in before `playSong`, which is passed that same object.
        fragment.curPlayObj.cls = PlayObjType.ugc
        fragment.curPlayObj.song = songObject
        fragment.playSong(fragment.curPlayObj)
        PriviNixPlayer.setIsCover(true)
    }
}
