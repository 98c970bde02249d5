package com.tencent.karaokecar.interfaces

import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback

/**
 * callback is nullable; a caller that passes null receives no result of the action.
 */
interface ItemSongClickLisener {
    /**
     * 歌曲单Item操作
     * @param action 操作指令
     * @param postion 当前歌曲在列表中的位置
     * @param callback 处理结果回调
     */
    fun onAction(action: Int, postion: Int, songToPlay: SongToPlay, callback: CommonCallback<Boolean>?)
}
