/*
 * Interface for receiving karaoke playback events: prepare, start, position, seek, buffering,
 * pause, resume, end and error. It also carries lyric and cover changes, video size and buffer
 * progress, and live, final and multi-singer scores. The methods declare no order among
 * themselves; the order comes from whoever calls them.
 */
package com.tencent.karaokecar.player

import android.view.View
import com.lordaren.ktv.audio.model.SongInfoObject
import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult

/**
 * Every SongInfoObject, path, icon and URL parameter except song in onPlayPrepare and onPlayStart,
 * and levelIcon in onFinishScore, is nullable, so implementations must handle null.
 */
interface KaraokeCallbacks {
    /**
     * 播放完成
     */
    fun onPlayEnd(accomPath: String?, micPath: String?, hasPlayOblige: Boolean)
    /**
     * 原唱播放出错
     *
     * @param throwable
     */
    fun onError(throwable: Throwable?)
    /**
     * 准备播放
     *
     * @param song
     */
    fun onPlayPrepare(song: SongInfoObject)
    /**
     * 评分前的准备工作
     *
     * @param competitor
     */
    fun onPrepareScore(competitor: SingCompetitor?, pitchShift: Int)
    /**
     * 开始播放
     *
     * @param song
     */
    fun onPlayStart(song: SongInfoObject)

    /**
     * 已播放位置变化
     *
     * @param playingTime
     * @param duration
     */
    fun onPlayPositionChange(playingTime: Int, duration: Int)

    /**
     * 已经seek完成
     *
     * @param pos
     */
    fun onSeekComplete(pos: Long)

    /**
     * 缓冲开始
     */
    fun onBufferingStart()

    /**
     * 缓存结束
     */
    fun onBufferingEnd()

    /**
     * 播放暂停触发的回调
     */
    fun onPlayerPause()
    /**
     * 播放取消暂停触发的回调
     */
    fun onPlayerResume()


    /**
     * 歌词变更
     *
     * @param song
     */
    fun onLyricResourceChanged(song: SongInfoObject?)

    /**
     * 展示歌曲封面图片
     */
    fun onShowPicture(url: String?, checkTransformOption: Boolean)

    /**
     * Receives a percentage for resource preparation, separate from the video buffer percentage
     * below.
     */
    fun onPrepareResourceBufferingChange(percent: Int)

    /**
     * videoRender may be null; width and height come with the view they describe.
     */
    fun onVideoSizeChanged(videoRender: View?, width: Int, height: Int)

    fun onVideoBufferPercentChange(percent: Int)

    //演唱时实时得分
    fun onDoingScore(score: Int, levelIcon: String?, timeStamp: Int)

    /**
     * Unlike onDoingScore, levelIcon here is non-null and no timestamp is passed.
     */
    fun onFinishScore(score: Int, levelIcon: String)
    /**
     * 合唱模式下，多评信息更新回调
     */
    fun onGetMultiScoreResult(multiScoreResult: IMultiScoreResult?, pitchShift: Int)
}
