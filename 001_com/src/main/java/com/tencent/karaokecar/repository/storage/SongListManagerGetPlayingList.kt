/*
 * Publishes a copy of the stored queue to uuid, or nothing when getAll returns null.
 */
package com.tencent.karaokecar.repository.storage

internal suspend fun SongListManager.getPlayingList(uuid: String) {
    DBManager.repoSongToPlay.getAll()?.let {
        publishPlayingList(it.toList(), uuid)
    }
}
