package com.tencent.karaokecar.interfaces

/**
 * 迷你播放条业务回调
 */
interface MinibarBiz {
    /**
     * 设置是否显示歌词
     */
    fun setupLyricView(isShow: Boolean)

    /**
     * 设置已点按钮是否可用
     */
    fun setSongSizeBtnEnable(isEnable: Boolean)

    /**
     * 显示点歌过渡动画
     */
    fun showAddSongAnim(startLocation: IntArray?, viewWidth: Int)

    /**
     * 停止UGC作品的播放
     */
    fun stopUgcPlaying()

    /**
     * 显示点歌加载状态
     */
    fun showLoadingSong(isLoading: Boolean)

    /**
     * 歌单大小回调
     */
    fun onListSizeChange(size: Int)
}
