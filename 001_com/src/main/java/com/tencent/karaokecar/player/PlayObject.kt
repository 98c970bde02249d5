/*
 * Bundles one playable item: a type tag, the song object, and optional song info, queued-song
 * record and ugc details, all mutable.
 */
package com.tencent.karaokecar.player

import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Ugc
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.lordaren.ktv.audio.model.SongInfoObject

data class PlayObject (var cls: PlayObjType, var song: SongInfoObject, var songInfo: SongInfo?, var songToPlay: SongToPlay?, var ugcInfo: Ugc?) {
}
