/*
 * Converts between song beans by copying fields by position: a TMESongInfo into a SongInfo, a
 * PriviNixRecord into a SongToPlay, and a SongToPlay into a SyncSongInfo. Each function builds a
 * new object from the source's properties inside run. The argument order must match the target
 * constructor's parameter order exactly, because reordering either class could silently swap
 * fields of the same type.
 */
package com.tencent.karaokecar.repository

import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.SyncSongInfo
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.repository.tmebean.TMESongInfo

object BeanUtils {
    fun toSongInfo(ori: TMESongInfo): SongInfo {
        return ori.run {
            // Fields that TMESongInfo lacks get fixed defaults: list state NotInList, and false
            // for the last flag.
            SongInfo(
                status,
                song_id,
                song_name,
                album_img,
                singer_id,
                singer_name,
                song_type,
                play_count,
                play_duration,
                has_mv,
                has_hq,
                has_ori_song,
                has_midi,
                mv_has_lyric,
                cp_status,
                need_vip,
                qqmusic_id,
                language,
                has_lyric,
                song_lyric_mask,
                song_desc,
                _480_mv_size,
                _720_mv_size,
                _1080_mv_size,
                _480_mv_cover_size,
                _720_mv_cover_size,
                _1080_mv_cover_size,
                mv_width,
                mv_height,
                mv_cover,
                tag_id_list,
                ListState.NotInList,
                false
            )
        }
    }

    fun toSongToPlay(ori: PriviNixRecord): SongToPlay {
        return ori.run {
            // The trailing argument is always 0 for a converted record.
            SongToPlay(
                songID,
                songName,
                albumImg,
                singerID,
                singerName,
                hasMV,
                hasMidi,
                needVip,
                qqmusicID,
                0
            )
        }
    }

    fun toSyncSongInfo(ori: SongToPlay): SyncSongInfo {
        return ori.run {
            // Only seven fields carry over, listed in this constructor's order rather than the
            // source's order.
            SyncSongInfo(
                singerName,
                songName,
                hasMidi,
                hasMV,
                albumImg,
                songID,
                needVip
            )
        }
    }
}
