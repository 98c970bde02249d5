/*
 * Appends curPlay to the end of list and returns the list's add result.
 */
package com.tencent.karaokecar.repository.storage

import com.tencent.karaokecar.repository.storage.entity.SongToPlay

internal fun SongListManager.addCurPlay(list: MutableList<SongToPlay>, curPlay: SongToPlay) =
    list.add(curPlay)
