/*
 * Drives video playback through an ExoPlayer SimpleExoPlayer inside the VideoRender lifecycle.
 * onPrepareDataSource creates the player on first use, attaches a valid surface, applies the voice
 * volume and prepares one source built from the request's items; each item is parsed as MP4 only
 * and may loop. Player callbacks then drive buffering start and end, duration capture, first-frame
 * notification and completion, and any player error posts the fixed code 90000. Surface changes
 * pause the player, swap the surface and restore play-when-ready from isResumed(). onRenderEnd
 * drops and releases the player, and getCurrentPosition reads it on the player looper, switching
 * threads when called from elsewhere.
 */
package privinix.support.video.renders;

import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.video.VideoSize;

import com.lordaren.ktv.app.AppConfig;

import quavolix.common.utils.AsyncResult;

import privinix.support.video.exo.ItemDataSourceFactory;
import privinix.support.video.exo.PlainDataSourceFactory;
import privinix.support.video.exo.renderer.VoiceRenderersFactory;
import privinix.support.video.request.MediaPlayRequest;
import privinix.support.video.request.MediaSourceItem;

import java.util.Collection;

/**
 * MediaPlayer -->> SimpleExoPlayer
 */

public class VideoExoRender extends VideoRender implements
        Player.Listener,
        AnalyticsListener,
        MediaPlayRequest.PlaylistChangeListener {

    /**
     * Null until onPrepareDataSource creates it and null again after onRenderEnd; several methods
     * copy it into a local and check that local before use.
     */
    private SimpleExoPlayer simpleExoPlayer;

    /**
     * Holds the inner concatenation built by buildMediaSource(MediaPlayRequest), even when the
     * player was given a LoopingMediaSource that wraps it.
     */
    private ConcatenatingMediaSource currentConcatenatingMediaSource;
    /**
     * Set only by onPreparePlayReady after a surface is applied; onCheckPlayReady needs both this
     * flag and a live player.
     */
    private boolean isPreparedReady = false;

    public VideoExoRender(VideoRenderListener videoRenderListener) {
        super(videoRenderListener);
    }

    /**
     * Plain items read through PlainDataSourceFactory, and other items through an
     * ItemDataSourceFactory bound to that item; both paths use Mp4ExtractorsFactory, so only MP4
     * containers are recognized.
     */
    private MediaSource buildMediaSource(MediaSourceItem sItem) {
        final String sourcePath = sItem.getUrl();
        Uri uri = Uri.parse(sourcePath);
        final MediaItem mediaItem = new MediaItem.Builder().setUri(uri).build();
        printLog("use default file from network " + uri);
        if (sItem.isPlainSource()) {
            return new ProgressiveMediaSource
                    .Factory(new PlainDataSourceFactory(), new Mp4ExtractorsFactory())
                    .createMediaSource(mediaItem);
        } else {
            return new ProgressiveMediaSource
                    .Factory(new ItemDataSourceFactory(sItem), new Mp4ExtractorsFactory())
                    .createMediaSource(mediaItem);
        }
    }

    /**
     * Items are concatenated in the order the request returns them. A loop count of 3 wraps the
     * list in a LoopingMediaSource that plays it three times; 0 or a negative count plays it once
     * without wrapping. This render is registered as the request's playlist listener, and both of
     * its handlers here are empty.
     */
    private final MediaSource buildMediaSource(MediaPlayRequest mediaPlayRequest) {
        final ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource();
        MediaSource mediaSource = concatenatingMediaSource;
        for (MediaSourceItem item : mediaPlayRequest.getItems()) {
            concatenatingMediaSource.addMediaSource(buildMediaSource(item));
        }
        currentConcatenatingMediaSource = concatenatingMediaSource;
        if (mediaPlayRequest.getLoopCount() > 0) {
            mediaSource = new LoopingMediaSource(mediaSource, mediaPlayRequest.getLoopCount());
            printLog("buildMediaSource LoopingMediaSource " + mediaPlayRequest.getLoopCount());
        } else {
            printLog("buildMediaSource ConcatenatingMediaSource not loop ");
        }
        mediaPlayRequest.setPlaylistChangeListener(this);
        return mediaSource;
    }

    @Override
    public void onAppend(Collection<MediaSourceItem> mediaSourceItemCollection) {
    }

    @Override
    public void onRemove(int index) {
    }

    @Override
    protected void onHasVoiceChange() {
        printLog("onHasVoiceChange " + hasVoice());
        // With voice on and a player present, volume follows the system volume, falling back to
        // 0.7 when that reads 0 or less. With voice off, nothing changes here; the mute is applied
        // once in createSimpleExoPlayer.
        if (hasVoice()) {
            if (simpleExoPlayer != null) {
                float volume = getSystemVolume();
                printLog("systemVolume = " + volume);
                if (volume > 0) {
                    simpleExoPlayer.setVolume(volume);
                } else {
                    simpleExoPlayer.setVolume(0.7F);
                }
            }
        }
    }

    /**
     * Builds the player with a VoiceRenderersFactory chosen by hasVoice() and an adaptive track
     * selector, and adds an EventLogger for analytics logging.
     */
    private SimpleExoPlayer createSimpleExoPlayer() {
        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        boolean hasVoice = hasVoice();
        VoiceRenderersFactory voiceRenderersFactory = new VoiceRenderersFactory(hasVoice);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        SimpleExoPlayer.Builder builder =
                new SimpleExoPlayer.Builder(
                        AppConfig.getContext(),
                        voiceRenderersFactory);
        builder.setTrackSelector(trackSelector);
        SimpleExoPlayer simpleExoPlayer = builder.build();
        simpleExoPlayer.setSeekParameters(SeekParameters.EXACT);
        simpleExoPlayer.addAnalyticsListener(new EventLogger(trackSelector));
        if (!hasVoice) {
            // 不需要人声,设置静音
            simpleExoPlayer.setVolume(0);
        }
        return simpleExoPlayer;
    }

    private boolean isSurfaceAttached(Surface surface) {
        return surface != null && surface.isValid();
    }

    @Override
    protected void onPrepareDataSource(MediaPlayRequest mediaPlayRequest, VideoInfo videoInfo) {
        printLog("onPrepareDataSource " + " createSimpleExoPlayer");
        // The player is built only once; later calls reuse it and only prepare it again with a
        // fresh source from the current request.
        if (simpleExoPlayer == null) {
            simpleExoPlayer = createSimpleExoPlayer();
            simpleExoPlayer.addListener(this);
            simpleExoPlayer.addAnalyticsListener(this);
            // Replaces the EXACT seek parameters set in createSimpleExoPlayer, so seeks on this
            // player snap to the closest sync frame.
            simpleExoPlayer.setSeekParameters(SeekParameters.CLOSEST_SYNC);
            final Surface surface = getRenderSurface();
            boolean isAttached = isSurfaceAttached(surface);
            printLog("onPrepareDataSource setVideoSurface surface: " + surface +
                    ", surfaceAttached=" + isAttached);
            // An invalid or null surface is skipped here; onPreparePlayReady or onSurfaceChange
            // attaches one later.
            if (isAttached) {
                simpleExoPlayer.setVideoSurface(surface);
            }
            // Applies the system-volume rule right after creation, because the builder path only
            // ever mutes.
            onHasVoiceChange();
        }
        simpleExoPlayer.prepare(buildMediaSource(getMediaPlayRequest()));
        // Right after prepare the duration is often not yet known; a zero or negative reading is
        // stored as 0, which leaves readVideoDuration open to retry at STATE_READY and at the
        // first frame.
        readVideoDuration();
        checkPlayReady();
    }

    @Override
    protected void onRender() {
    }

    @Override
    protected final void onSurfaceChange(boolean isAttach) {
        printLog("onSurfaceChange isAttach:" + isAttach);
        if (isAttach) {
            final Surface surface = getRenderSurface();
            printLog("onSurfaceChange getRenderSurface:" + surface
                    + " ,simpleExoPlayer=" + simpleExoPlayer);
            // An attach with no render surface does nothing, leaving the player on its previous
            // surface.
            if (surface == null) {
                return;
            }
            final SimpleExoPlayer player = simpleExoPlayer;
            if (player != null) {
                // Playback is held while the surface is swapped. A failed setVideoSurface is only
                // logged, and play-when-ready is still restored from isResumed(). When resumed,
                // any pending key-frame seek is applied.
                player.setPlayWhenReady(false);
                try {
                    printLog("onSurfaceChange setVideoSurface surface:" + surface + ", isResumed: " + isResumed());
                    player.setVideoSurface(surface);
                } catch (Throwable e) {
                    printLog("set player surface  error " + Log.getStackTraceString(e));
                }
                player.setPlayWhenReady(isResumed());
                if (isResumed()) {
                    seekKeyFrameTimeIfNeed(player);
                }
            }
        } else {
            // On detach the surface is cleared with playback held, then play-when-ready is
            // restored from isResumed(); any exception is logged and the player is kept.
            try {
                SimpleExoPlayer player = simpleExoPlayer;
                if (player != null) {
                    player.setPlayWhenReady(false);
                    printLog("onSurfaceChange setVideoSurface surface: null");
                    player.setVideoSurface(null);
                    player.setPlayWhenReady(isResumed());
                }
            } catch (Throwable e) {
                printLog("set null service in player exception " + Log.getStackTraceString(e));
            }
        }
    }

    @Override
    protected void onPause() {
        try {
            if (simpleExoPlayer != null) {
                printLog("onPause " + simpleExoPlayer.getCurrentPosition() + "ms");
                // Pausing only clears play-when-ready; the player and its buffered data are kept
                // for onResume.
                simpleExoPlayer.setPlayWhenReady(false);
            }
        } catch (Throwable e) { // 暂停失败不影响正常业务
        }
    }

    @Override
    protected void onResume() {
        try {
            if (simpleExoPlayer != null) {
                simpleExoPlayer.setPlayWhenReady(true);
            }
        } catch (Throwable e) { // 播放失败不影响正常业务
        }
    }

    @Override
    protected final int getBufferPercent() {
        try {
            // ExoPlayer reports 0 to 100; a null player or a failing call gives -1 through the
            // catch.
            return simpleExoPlayer.getBufferedPercentage();
        } catch (Throwable tr) {
            return -1;
        }
    }

    @Override
    protected final boolean isSupportBufferPercentUpdate() {
        return true;
    }

    @Override
    public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
        printLog("onPlayerError " + Log.getStackTraceString(error));
        final StackTraceElement[] elements = error.getStackTrace();
        for (StackTraceElement element : elements) {
            printLog("->" + element.getClassName() + "." + element.getMethodName() + "(): " + element.getLineNumber());
        }
        // Every player error maps to the same code; the stack trace is logged only for diagnosis.
        postError(90000); // 播放失败
    }

    @Override
    public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, VideoSize videoSize) {
        final VideoInfo currentVideoInfo = getVideoConfig();
        // The size is copied into VideoInfo only when one exists, but listeners are notified
        // whenever the size is non-null.
        if (videoSize != null && currentVideoInfo != null) {
            printLog("onVideoSizeChanged " + videoSize.width + ":" + videoSize.height);
            currentVideoInfo.width = videoSize.width;
            currentVideoInfo.height = videoSize.height;
        }
        if (videoSize != null) {
            notifyVideoSizeChange(videoSize.width, videoSize.height);
        }

    }

    @Override
    protected final void onRenderEnd(boolean isEnd) {
        SimpleExoPlayer player = simpleExoPlayer;
        // The field is cleared before stop and release so calls made afterwards see no player.
        // Each step has its own catch, so release is still attempted if stop throws.
        simpleExoPlayer = null;
        if (player == null) {
            return;
        }
        try {
            player.stop();
        } catch (Throwable e) {
        }

        try {
            player.release();
        } catch (Throwable e) {
        }

    }

    @Override
    public synchronized void onPlayerStateChanged(AnalyticsListener.EventTime eventTime, boolean playWhenReady,
                                                  int playbackState) {
        printLog("onPlayerStateChanged playbackState = " + playbackState);
        // Buffering starts the buffering notice; READY retries the duration, notifies the first
        // frame if still due and ends buffering; ENDED cancels any pending error post before
        // complete(). IDLE and other states are ignored.
        switch (playbackState) {
            case Player.STATE_BUFFERING: {
                printLog("STATE_BUFFERING");
                doBufferingStart();
                break;
            }
            case Player.STATE_READY: {
                readVideoDuration();
                notifyFirstFrameRenderIfNeed();
                printLog("STATE_READY currentPlaybackPositionMs = " + eventTime.currentPlaybackPositionMs
                        + ",eventPlaybackPositionMs = " + eventTime.eventPlaybackPositionMs
                        + ", current position = " + getCurrentPosition() +
                        ", timeline time = " + getTimelineTimeMs());
                doBufferingEnd();
                break;
            }
            case Player.STATE_ENDED: { // complete
                printLog("STATE_ENDED" +
                        " currentPlaybackPositionMs = " + eventTime.currentPlaybackPositionMs
                        + ",eventPlaybackPositionMs = " + eventTime.eventPlaybackPositionMs);
                cancelPostError(); // 取消发送错误
                complete();
                break;
            }
            default:
                break;
        }
    }

    /**
     * The duration is stored once: the method returns early when there is no VideoInfo, when a
     * positive duration is already stored, or when there is no player.
     */
    private void readVideoDuration() {
        final VideoInfo videoInfo = getVideoConfig();
        if (videoInfo == null) {
            return;
        }
        if (videoInfo.duration > 0) {
            return;
        }
        SimpleExoPlayer player = simpleExoPlayer;
        if (player == null) {
            return;
        }
        long duration = player.getDuration();
        if (duration <= 0) {
            duration = 0;
        }
        videoInfo.duration = duration;
        printLog("readVideoDuration durationMs = " + videoInfo.duration + " ms");
    }

    @Override
    public void onRenderedFirstFrame() { // 渲染到首帧回调
        printLog("onRenderedFirstFrame");
        readVideoDuration();
        notifyFirstFrameRenderIfNeed();
    }

    private void seekKeyFrameTimeIfNeed(SimpleExoPlayer memediaPlayer) {
        // A negative key-frame time line means no seek is pending. A pending seek goes to the
        // key-frame time when following video time, or else to the timeline time, and is then
        // reset to -1 so it runs once.
        if (getKeyFrameTimeLineMs() >= 0) {
            if (isFollowVideoTime()) {
                memediaPlayer.seekTo(getKeyFrameTimeLineMs());
            } else {
                memediaPlayer.seekTo(getTimelineTimeMs());
            }
            setKeyFrameTimeLineMs(-1);
        }
    }

    /**
     * Returns true only when both a player and a non-null surface exist. Unlike
     * onPrepareDataSource, this does not check surface.isValid().
     */
    @Override
    protected boolean onPreparePlayReady() {
        final SimpleExoPlayer player = this.simpleExoPlayer;
        printLog("onPreparePlayReady player = " + player);
        if (player != null) {
            final Surface surface = getRenderSurface();
            printLog("onPreparePlayReady setVideoSurface " + surface);
            if (surface != null) {
                player.setVideoSurface(surface);
                isPreparedReady = true;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onCheckPlayReady() {
        return simpleExoPlayer != null && isPreparedReady;
    }

    @Override
    protected void onSeek(long msec) {
        try {
            printLog("onSeek " + msec + " position = " + getCurrentPosition());
            // A null player or a failed seek is swallowed, so the position simply stays where it
            // was.
            this.simpleExoPlayer.seekTo(msec);
        } catch (Throwable e) {
        }
    }

    /**
     * Offering only Mp4Extractor means other container formats are not recognized by sources built
     * with this factory.
     */
    private static class Mp4ExtractorsFactory implements ExtractorsFactory {
        @Override
        public Extractor[] createExtractors() {
            return new Extractor[]{
                    new Mp4Extractor() // 只解析 mp4
            };
        }
    }

    @Override
    public int getAudioSessionId() {
        // Returns -1 when there is no player, for example before preparation or after onRenderEnd.
        return simpleExoPlayer == null ? -1 : simpleExoPlayer.getAudioSessionId();
    }

    @Override
    public long getCurrentPosition() {
        final int TIME_OUT = 2000;
        final SimpleExoPlayer player = simpleExoPlayer;
        // On the player looper the position is read directly. From any other thread, AsyncResult
        // computes it on that looper with 0L as its default and waits up to TIME_OUT, 2000 ms.
        if (getLooper() == Looper.myLooper()) {
            try {
                return player.getCurrentPosition();
            } catch (Throwable e) {
            }
        } else {
            // 在播放器所在线程读取进度,超时返回 0
            AsyncResult asyncResult = new AsyncResult(0L, getLooper()) {

                protected Long readPosition() {
                    try {
                        return player.getCurrentPosition();
                    } catch (Throwable e) {
                    }
                    return 0L;
                }

                @Override
                protected Object compute() {
                    return readPosition();
                }

            };
            return (Long) asyncResult.get(TIME_OUT);
        }
        // Reached only when a same-thread read throws, for example because the player is null.
        return 0;
    }
}
