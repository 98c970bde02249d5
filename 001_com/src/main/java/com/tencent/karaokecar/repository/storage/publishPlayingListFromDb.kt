package com.tencent.karaokecar.repository.storage

internal suspend inline fun publishPlayingListFromDb(
    uuid: String,
    code: Int
) {
    // A non-null empty list is still published; only null skips publishing.
    val list = DBManager.repoSongToPlay.getAll()
    // nothing is published when no list is returned
    list?.let { nonEmptyList ->
        SongListManager.publishPlayingList(nonEmptyList, uuid, code)
    }
}
