/*
 * Base listener for audio player events, where every hook does nothing or returns a fixed value
 * unless a subclass overrides it. AudioPlayer.addPlayerListener calls bindPlayer before it adds
 * the listener, so getPlayer returns null until that happens.
 */
package com.lordaren.ktv.audio.api;

import android.os.Handler;

import androidx.annotation.RestrictTo;

import com.lordaren.ktv.audio.exceptions.PlayException;

public abstract class AudioCallback {
    private AudioPlayer mPlayer;

    /**
     * This is meant to be called only from within the library group, and each call replaces any
     * player bound before.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public void bindPlayer(AudioPlayer player) {
        this.mPlayer = player;
    }

    public AudioPlayer getPlayer() {
        return mPlayer;
    }

    public void onPlayPositionChanged(long position, long duration) {
    }

    /**
     * Returns -1 when not overridden.
     */
    public long onGetClockCurrentTime() {
        return -1;
    }

    /**
     * 准备开始
     */
    public void onPrepareStart() {

    }

    /**
     * 准备结束
     */
    public void onPrepareEnd() {

    }

    /**
     * 准备播放数据成功
     */
    public void onPlayMediaMetaReady() {

    }

    /**
     * 开始播放
     */
    public void onPlayStart() {

    }

    /**
     * 查询开始
     */
    public void onQueryStart() {

    }

    /**
     * 查询结束
     */
    public void onQueryFinish() {

    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * 播放停止
     */
    public void onPlayStop(Object reason) {
    }

    public void onPlayComplete() {
    }

    public void onPlayError(PlayException exception) {
    }

    public void onSeekComplete(long curPos) {
    }

    public boolean onCheckAudioBuffering() {
        return false;
    }

    public void onBufferingStart() {
    }

    public void onBufferingEnd() {
    }

    public void onRelease() {
    }

    /**
     * @return 回调handler, 用于派发回调, 默认为null
     */
    protected Handler getDispatchHandler() {
        return null;
    }
}
