/*
 * Plain data holder that reports the player's state: position and duration, which audio source is
 * active, finish and error status, file and video addresses, quality and play mode. Its fields are
 * public and mutable, and only the audio source, mid and songName have defaults.
 */
package com.lordaren.ktv.video.api;

public class PlaySnapshotInfo {

    public long duration;

    public long currentTime;

    /**
     * 当前音频播放来自原唱还是伴唱，如果当前暂停，那么记录暂停前的播放源
     */
    public int audioSourceType = AUDIO_SOURCE_UNKNOWN;

    /**
     * The audio source codes are chained from UNKNOWN, giving -1 for unknown, 0 for original and 1
     * for accompaniment, so their order must stay as declared.
     */
    public static final int AUDIO_SOURCE_UNKNOWN = -1;
    public static final int AUDIO_SOURCE_ORIGINAL = AUDIO_SOURCE_UNKNOWN + 1;
    public static final int AUDIO_SOURCE_ACCOMPANY = AUDIO_SOURCE_ORIGINAL + 1;

    /**
     * 播放是否结束
     */
    public boolean playFinish;

    /**
     * 伴奏文件地址
     */
    public String accomFilePath;

    /**
     * 原唱文件地址
     */
    public String micFilePath;

    /**
     * 视频诞生于谁唱原唱
     */
    public String mid = "";

    /**
     * 视频歌名
     */
    public String songName = "";

    /**
     * 视频链接
     */
    public String videoUri;

    /**
     * 视频清晰度
     */
    public int videoQuality;

    /**
     *  发生错误回调时候的异常对象
     */
    public Throwable throwable;

    /**
     * 播放模式
     */
    public PlayMode playMode;

}
