/*
 * Plays video through the platform MediaPlayer for the VideoRender base. The base drives it
 * through hooks: onPrepareDataSource creates the player if needed and prepares it synchronously,
 * onPreparePlayReady attaches the render surface, onPause, onResume and onSeek control playback,
 * and onRenderEnd releases it. MediaPlayer callbacks come back the other way: completion and
 * near-end errors call complete(), other errors post MEDIA_ERROR, and info events drive buffering
 * and first-frame notifications. When a surface is added after the first frame, the player is
 * rebuilt and seeks back to its old position.
 */
package privinix.support.video.renders;

import android.media.MediaPlayer;
import android.os.Build;
import android.view.Surface;

import quavolix.common.utils.MediaPlayerUtils;
import privinix.support.video.VideoPlayException;
import privinix.support.video.request.MediaPlayRequest;

import java.io.IOException;

public class VideoSystemRender extends VideoRender implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;

    public VideoSystemRender(VideoRenderListener listener) {
        super(listener);
    }

    /**
     * Every player is created here so that this render is registered for all five MediaPlayer
     * callbacks.
     */
    private MediaPlayer createMediaPlayer() {
        MediaPlayer player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        player.setOnBufferingUpdateListener(this);
        player.setOnInfoListener(this);
        player.setOnCompletionListener(this);
        return player;
    }

    private void rebuildMediaPlayer() {
        if (mediaPlayer != null) {
            // The position must be read before release, because getCurrentPosition queries the old
            // player. Listeners are cleared first so the released player cannot call back into
            // this render.
            long currentPosition = getCurrentPosition();
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer.setOnCompletionListener(null);
            MediaPlayerUtils.release(mediaPlayer);
            mediaPlayer = createMediaPlayer();
            onHasVoiceChange();
            onPrepareDataSource(getMediaPlayRequest(), getVideoConfig());
            // Playback resumes where it was, for example 15300 ms captured before the rebuild
            // means seekTo(15300) on the newly prepared player.
            mediaPlayer.seekTo((int) currentPosition);
        }
    }

    /**
     * True once a surface is set on the current player; reset when the player is released.
     */
    private boolean isSurfaceAttach = false;

    @Override
    public long getCurrentPosition() {
        long result;
        try {
            // A null or unusable player throws here, and this method then reports 0 instead of
            // failing.
            result = mediaPlayer.getCurrentPosition();
        } catch (Throwable thr) {
            result = 0;
        }
        return result;
    }

    /**
     * Set after the first render; from then on a newly added surface triggers a full player
     * rebuild instead of a plain setSurface.
     */
    private boolean isRendered = false;

    @Override
    public int getAudioSessionId() {
        if (mediaPlayer == null) {
            return -1;
        }
        return mediaPlayer.getAudioSessionId();
    }

    @Override
    protected boolean isSupportBufferPercentUpdate() {
        return false;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        printLog("onCompletion " + mp);
        complete();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, final int extra) {
        printLog("onError " + mp + ": what = " + what + ",extra = " + extra);
        long position = getCurrentPosition();
        // Position 0 skips the end check, and 0 is also what a failed position read returns.
        // Example: duration 60000 and position 58500 differ by 1500 ms, which is within 2000, so
        // the error counts as completion.
        if (position > 0) {
            try {
                long videoDuration = getVideoConfig().duration;
                if (Math.abs(position - videoDuration) <= 2000) {
                    // 如果在播放至最后两秒时发生播放错误
                    // 则认为已播放完成
                    complete();
                    return true;
                }
            } catch (Throwable thr) {
            }
        }
        postError(MediaCode.MEDIA_ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion as well.
        return true;
    }

    @Override
    protected void onHasVoiceChange() {
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            // Muting sets both channel volumes to 0 on the existing player instead of changing the
            // data source.
            if (hasVoice()) {
                player.setVolume(1F, 1F);
            } else {
                player.setVolume(0F, 0F);
            }
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer player, int percent) {

    }

    @Override
    public boolean onInfo(MediaPlayer player, int what, final int extra) {
        printLog("onInfo ," + "what =" + what + ",extra = " + extra);
        boolean result = false;
        switch (what) {
            case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                printLog("MEDIA_INFO_BUFFERING_END ");
                doBufferingEnd();
                result = true;
                break;
            case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                printLog("MEDIA_INFO_BUFFERING_START ");
                doBufferingStart();
                result = true;
                break;
            // A rendering start both reports the first frame and ends any buffering state. The
            // method returns true for the three handled codes and false for any other.
            case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                printLog("MEDIA_INFO_VIDEO_RENDERING_START");
                notifyFirstFrameRenderIfNeed();
                doBufferingEnd();
                result = true;
                break;
        }
        return result;
    }

    @Override
    protected void onPrepareDataSource(MediaPlayRequest request, VideoInfo config) {
        // The rebuild path arrives here with a player already created, so one is made only when
        // none exists.
        if (mediaPlayer == null) {
            mediaPlayer = createMediaPlayer();
            onHasVoiceChange();
        }
        try {
            printLog("proxy uri = " + getProxyUri());
            // IOExceptions are wrapped with separate codes for setDataSource and prepare, so the
            // failing step can be told apart.
            mediaPlayer.setDataSource(getProxyUri());
        } catch (IOException e) {
            throw new VideoPlayException(MediaCode.ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_setDataSource_IOException, e);
        }
        try {
            // prepare() blocks the calling thread until the source is ready, which is why the
            // async onPrepared callback is left empty.
            mediaPlayer.prepare();
        } catch (IOException e) {
            throw new VideoPlayException(MediaCode.ERROR_CODE_MEDIAPLAYER_onPrepareDataSource_prepare_IOException, e);
        }
        // Duration and size are written into the caller's config object in place, after prepare
        // has made them available.
        config.duration = mediaPlayer.getDuration();
        config.width = mediaPlayer.getVideoWidth();
        config.height = mediaPlayer.getVideoHeight();
        printLog("onVideoSizeChanged " + config.width + ":" + config.height);
        checkPlayReady();
    }

    @Override
    protected boolean onCheckPlayReady() {
        // Playback counts as ready only when a player exists and a surface has been set on it.
        return mediaPlayer != null && isSurfaceAttach;
    }

    @Override
    protected boolean onPreparePlayReady() {
        if (mediaPlayer == null) {
            return false;
        }
        // The surface is set only once per player; without a render surface this returns false and
        // the player stays without one.
        if (!isSurfaceAttach) {
            Surface surface = getRenderSurface();
            if (surface != null) {
                mediaPlayer.setSurface(surface);
                isSurfaceAttach = true;
            }
        }
        return isSurfaceAttach;
    }

    @Override
    protected void onPause() {
        try {
            // Exceptions from the player, including a null player, are swallowed so that a pause
            // in the wrong state does nothing.
            mediaPlayer.pause();
        } catch (Throwable thr) {
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {

    }

    @Override
    protected void onRender() {
        isRendered = true;
        notifyFirstFrameRenderIfNeed();
    }

    @Override
    protected void onRenderEnd(boolean error) {
        printLog("onRenderEnd " + error);
        // The player is dropped and the attach flag cleared, so the next onPrepareDataSource
        // creates a fresh player that needs its surface attached again.
        MediaPlayerUtils.release(mediaPlayer);
        mediaPlayer = null;
        isSurfaceAttach = false;
    }

    @Override
    protected void onResume() {
        try {
            mediaPlayer.start();
        } catch (Throwable thr) {
        }
    }

    @Override
    protected void onSeek(long seekTo) {
        try {
            // On API 26 and above, the seek lands on the sync frame closest to the target; older
            // versions use the int millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mediaPlayer.seekTo(seekTo, MediaPlayer.SEEK_CLOSEST_SYNC);
            } else {
                mediaPlayer.seekTo((int) seekTo);
            }
        } catch (Throwable thr) {
        }
    }

    @Override
    protected void onSurfaceChange(boolean addedSurface) {
        printLog("onSurfaceChange " + addedSurface);
        if (mediaPlayer == null) {
            return;
        }
        if (addedSurface) {
            // Before the first frame, the new surface can simply be swapped in. After it, the
            // player is rebuilt, re-prepared and re-seeked before the surface is set and readiness
            // is checked again.
            if (isRendered) {
                rebuildMediaPlayer();
                mediaPlayer.setSurface(getRenderSurface());
                checkPlayReady();
            } else {
                mediaPlayer.setSurface(getRenderSurface());
            }
        } else {
            // When the surface is removed, the player is given DummySurface.create() in its place.
            mediaPlayer.setSurface(DummySurface.create());
        }
    }

    private String getProxyUri(){
        return null;
    }
}
