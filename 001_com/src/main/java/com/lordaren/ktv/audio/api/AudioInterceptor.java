/*
 * Base class for hooks that can observe or change audio around a player at prepare, seek, a
 * permanent frame, each buffer and release. Every hook does nothing by default, and each may throw
 * any Throwable.
 */
package com.lordaren.ktv.audio.api;

import android.os.Handler;

import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.lordaren.ktv.common.util.ByteBuffer;

import privinix.support.audio.media.MediaItem;

public abstract class AudioInterceptor {
    protected Handler getDispatchHandler() {
        return null;
    }

    public void onSeek(AudioPlayer player, MediaItem item, long seekPosUs) {
    }

    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) throws Throwable {
    }

    public void onInterceptPermanentAudioFrame(AudioPlayer player, MediaItem item, ByteBuffer buf) throws Throwable {
    }

    /**
     * 对音频数据进行编辑，并返回最终修改后的bytebuffer
     */
    public ByteBuffer onIntercept(AudioPlayer player, MediaItem item, ByteBuffer buf) throws Throwable {
        // Returning the input unchanged leaves the audio as it was.
        return buf;
    }

    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
    }
}
