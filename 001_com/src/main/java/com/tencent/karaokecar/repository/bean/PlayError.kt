/*
 * Maps playback failure reasons to numeric codes held in code; Cancel uses 3003, while the others
 * use codes from 50012 to 50016.
 */
package com.tencent.karaokecar.repository.bean

/**
 * 播放错误
 */
enum class PlayError(val code: Int) {
    /**
     * 达到了播放次数上限
     */
    PlayCountLimit(50015),
    /**
     * 需要开通vip才能播放
     */
    NeedVip(50016),
    /**
     * 取消播放
     */
    Cancel(3003),
    /**
     * 歌曲不可用，不能播放
     */
    NotAvailable(50012),
    ;
}
