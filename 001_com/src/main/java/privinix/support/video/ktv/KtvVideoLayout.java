/*
 * Wraps a KtvPlayer in a FrameLayout that shows its video through a VideoRenderLayout with an
 * optional cover view on top. Player control and player events both pass through one Handler bound
 * to the main looper. Public control methods such as start, pause, seekExperiment and setAdapter
 * post command messages, and handleCallbackMessage runs them against ktvPlayer on the main thread
 * in the order they were posted. PlayerForwarder turns each player listener event into a callback
 * message, which the same switch hands to the registered KtvViewCallback on the main thread.
 * Setters for volume, modes and buffering limits call ktvPlayer directly, without going through
 * the handler.
 */
package privinix.support.video.ktv;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.audio.source.AudioDataSourceType;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.video.api.PlayMode;
import com.lordaren.ktv.video.api.PlaySnapshotInfo;
import com.lordaren.ktv.video.api.VideoScaleType;

import java.util.Objects;

import privinix.support.video.AudioPlayerManager;
import privinix.support.video.PreloadTraceConst;
import privinix.support.video.VideoPlayException;
import privinix.support.video.renderscreen.RenderScreen;
import privinix.support.video.renderscreen.VideoRenderLayout;

@Keep
public final class KtvVideoLayout extends FrameLayout implements Handler.Callback, PreloadTraceConst {
    private static final String TAG = "KtvVideoLayout";
    /**
     * Codes posted by PlayerForwarder when ktvPlayer reports an event; handleCallbackMessage maps
     * each one to a KtvViewCallback method.
     */
    private static final int MSG_CALLBACK_PAUSE = 1;
    private static final int MSG_CALLBACK_RESUME = 3;
    private static final int MSG_CALLBACK_BUFFERING_START = 4;
    private static final int MSG_CALLBACK_BUFFERING_END = 5;
    private static final int MSG_CALLBACK_BEGIN_RENDER = 6;
    private static final int MSG_CALLBACK_PLAY_PREPARE = 7;
    private static final int MSG_CALLBACK_PLAY_START = 8;
    private static final int MSG_CALLBACK_PLAY_COMPLETE = 9;
    private static final int MSG_CALLBACK_SWITCH_PICTURE = 10;
    private static final int MSG_CALLBACK_VIDEO_SIZE_CHANGE = 11;
    private static final int MSG_CALLBACK_ERROR = 12;
    private static final int MSG_CALLBACK_PLAY_INDEX_CHANGE = 13;
    private static final int MSG_CALLBACK_SWITCH_PICTURE_WHEN_VIDEO_ERROR = 14;
    private static final int MSG_CALLBACK_LYRIC_RESOURCE_CHANGED = 15;
    private static final int MSG_CALLBACK_VIDEO_BUFFER_PERCENT_CHANGE = 16;
    private static final int MSG_CALLBACK_PLAY_POSITION_CHANGE = 17;
    private static final int MSG_CALLBACK_PREPARE_RESOURCE_PERCENT_CHANGE = 18;
    private static final int MSG_CALLBACK_INTERCEPT = 19;
    private static final int MSG_CALLBACK_PLAY_STOP = 20;
    private static final int MSG_CALLBACK_PLAY_MEDIAMETA_READY = 21;
    private static final int MSG_CALLBACK_PLAY_AUDIO_READY = 22;
    private static final int MSG_CALLBACK_PLAY_SEEK_COMPLETE = 23;
    private static final int MSG_CALLBACK_PL = 24;

    /**
     * Codes posted by the public control methods; handleCallbackMessage turns each one into a call
     * on ktvPlayer, so those calls happen on the main thread.
     */
    private static final int MSG_SET_ADAPTER = 24;
    private static final int MSG_START = 25;
    private static final int MSG_PAUSE = 26;
    private static final int MSG_STOP = 27;
    private static final int MSG_RESUME = 28;
    private static final int MSG_PLAY_NEXT = 29;
    private static final int MSG_STOP_MV = 31;
    private static final int MSG_SEEK = 33;


    public static final int MV_NO_HAS_LYRIC = 0; //MV无字
    public static final int MV_HAS_LYRIC = 1; //MV有字

    /**
     * Created once in init and used by every delegating method below; nothing reassigns it
     * afterwards.
     */
    private KtvPlayer ktvPlayer = null;

    /**
     * The one listener registered on ktvPlayer; it turns every event into a message on mHandler.
     */
    private PlayerForwarder callback = new PlayerForwarder();
    private VideoRenderLayout videoLayout = null;
    /**
     * Optional view set by setVideoCover; it is made visible when a song is prepared and made
     * invisible once the first frame is rendered.
     */
    private View mVideoCover = null;

    private int currentPlayIndex = 0;    //播放第几个MV
    /**
     * Bound to the main looper with this view as its Callback, so command and event messages are
     * handled on the UI thread, one at a time, in posting order.
     */
    private Handler mHandler;

    /**
     * The last buffering edge that was forwarded; it starts as NULL, so the first START or END
     * always gets through.
     */
    private BufferingState bufferingState = BufferingState.NULL;

    /**
     * Set at once by pause and resume, before their queued messages reach ktvPlayer.
     */
    private boolean isResumed = true;

    /**
     * Receives forwarded player events; while it is null, those events are only logged.
     */
    private KtvViewCallback ktvCallback;


    public KtvVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Logs every frame of the calling thread's stack, one line each; stop uses it when debug
     * logging is on, to record where the stop came from.
     */
    private void dumpStackTrace() {
        StackTraceElement[] traceElements = Thread.currentThread().getStackTrace();
        for (StackTraceElement traceElement : traceElements) {
            log(" ->" + traceElement.getClassName() + "." + traceElement.getMethodName() + "()" + "#" + traceElement.getLineNumber());
        }
    }

    /**
     * Turns whatever an error message carried into a PlayException for onFailure. Null stays null,
     * and a PlayException passes through. A VideoPlayException keeps its error code and cause but
     * gets no message. Any other Throwable is wrapped, and any other object becomes code -1 with a
     * generic text.
     */
    private PlayException formatException(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof PlayException) {
            return (PlayException) obj;
        }
        if (obj instanceof VideoPlayException) {
            VideoPlayException e = (VideoPlayException) obj;
            return new PlayException(e.getErrorCode(), null, e.getCause());
        }

        if (obj instanceof Throwable) {
            return new PlayException((Throwable) obj);
        }

        return new PlayException(-1, "unknown error");
    }

    /**
     * Single dispatch point for both directions: callback codes go to ktvCallback, and command
     * codes go to ktvPlayer. It returns true for every message, so the Handler treats even an
     * unknown code as handled.
     */
    private boolean handleCallbackMessage(Message msg) {
        // Read once, so the branches that use this local test and call the same receiver within
        // one message.
        KtvViewCallback player = ktvCallback;
        switch (msg.what) {
            case MSG_CALLBACK_PLAY_AUDIO_READY:
                log("MSG_CALLBACK_PLAY_AUDIO_READY");
                if (ktvCallback != null) {
                    ktvCallback.onLayout(KtvVideoLayout.this);
                }
                break;
            case MSG_CALLBACK_PAUSE:
                log("MSG_CALLBACK_PAUSE");
                if (player != null) {
                    player.onDetach(this);
                }
                break;
            case MSG_CALLBACK_RESUME:
                log("MSG_CALLBACK_RESUME");
                if (player != null) {
                    player.onAttach(this);
                }
                break;
            case MSG_CALLBACK_BUFFERING_START:
                // Repeated edges are dropped: two buffering starts in a row call onHide once, and
                // the second one leaves here without logging.
                if (!updateBufferingState(BufferingState.START)) {
                    break;
                }
                log("MSG_CALLBACK_BUFFERING_START");
                if (player != null) {
                    player.onHide(KtvVideoLayout.this);
                }
                break;
            case MSG_CALLBACK_BUFFERING_END:
                // An END right after another END is ignored, so onResumeView runs once per
                // buffering episode; an END before any START still passes, because the state
                // starts as NULL.
                if (!updateBufferingState(BufferingState.END)) {
                    break;
                }
                log("MSG_CALLBACK_BUFFERING_END");
                if (player != null) {
                    player.onResumeView(this);
                }
                break;
            case MSG_CALLBACK_PLAY_MEDIAMETA_READY:
                log("MSG_CALLBACK_PLAY_MEDIAMETA_READY");
                if (player != null) {
                    player.onInfo(this, (KtvEvent) msg.obj);
                }
                break;
            case MSG_CALLBACK_BEGIN_RENDER:
                log("MSG_CALLBACK_BEGIN_RENDER");
                if (player != null) {
                    player.onShow(KtvVideoLayout.this);
                }
                // Hiding the cover on the first rendered frame reveals the video beneath it;
                // INVISIBLE keeps the cover's place in the layout.
                if (mVideoCover != null) {
                    mVideoCover.setVisibility(View.INVISIBLE);
                }
                break;
            case MSG_CALLBACK_PLAY_PREPARE:
                if (player != null) {
                    player.onSong(KtvVideoLayout.this, (SongInfoObject) msg.obj);
                }

                // The cover comes back for each newly prepared song and stays up until the next
                // first-frame event.
                if (mVideoCover != null) {
                    mVideoCover.setVisibility(VISIBLE);
                }
                break;
            case MSG_CALLBACK_PLAY_START:
                log("MSG_CALLBACK_PLAY_START onPlayStart");
                if (player != null) {
                    player.onLayoutSong(this, (SongInfoObject) msg.obj);
                }
                break;
            case MSG_CALLBACK_PLAY_COMPLETE:
                log("MSG_CALLBACK_PLAY_COMPLETE");
                if (player != null) {
                    player.onSnapshot(KtvVideoLayout.this, (PlaySnapshotInfo) msg.obj);
                }
                break;
            case MSG_CALLBACK_SWITCH_PICTURE:
                log("MSG_CALLBACK_SWITCH_PICTURE");
                if (player != null) {
                    player.onMessage(this, (String) msg.obj, false);
                }
                break;
            // Same path as SWITCH_PICTURE but passes true; PlayerForwarder.onShowPicture chooses
            // this code when its isPause flag is set.
            case MSG_CALLBACK_SWITCH_PICTURE_WHEN_VIDEO_ERROR: {
                log("MSG_CALLBACK_SWITCH_PICTURE");
                if (player != null) {
                    player.onMessage(this, (String) msg.obj, true);
                }
                break;
            }
            case MSG_CALLBACK_VIDEO_SIZE_CHANGE: {
                log("MSG_CALLBACK_VIDEO_SIZE_CHANGE layout width: " + getMeasuredWidth() + ", layout height: " + getMeasuredHeight());
                // Built by onVideoSizeChanged; its fields are passed on unchanged, so a 1920x1080
                // report becomes onOffset(this, 1920, 1080).
                VideoSize size = (VideoSize) msg.obj;
                if (player != null) {
                    player.onOffset(this, size.width, size.height);
                }
                break;
            }
            case MSG_CALLBACK_ERROR:
                log("MSG_CALLBACK_ERROR");
                if (player != null) {
                    // The carried error may be any of the kinds formatException knows, so it is
                    // normalised before reaching the callback.
                    player.onFailure(KtvVideoLayout.this, formatException(msg.obj));
                }
                break;
            case MSG_CALLBACK_PLAY_INDEX_CHANGE:
                log("MSG_CALLBACK_PLAY_INDEX_CHANGE");
                break;
            case MSG_CALLBACK_LYRIC_RESOURCE_CHANGED:
                log("MSG_CALLBACK_LYRIC_RESOURCE_CHANGED");
                final SongInfoObject currentSong = (SongInfoObject) msg.obj;
                if (ktvCallback != null) {
                    ktvCallback.onSongChanged(currentSong);
                }
                break;
            case MSG_CALLBACK_VIDEO_BUFFER_PERCENT_CHANGE:
                log("MSG_CALLBACK_VIDEO_BUFFER_PERCENT_CHANGE");
                if (player != null) {
                    // arg1 holds the percent that onVideoBufferPercent posted.
                    player.onVisibility(this, msg.arg1);
                }
                break;
            case MSG_CALLBACK_PLAY_POSITION_CHANGE:
                if (player != null) {
                    // arg1 is the current index and arg2 the total count, both from
                    // onPlayPositionChanged.
                    player.onSize(this, msg.arg1, msg.arg2);
                }
                break;
            case MSG_CALLBACK_PREPARE_RESOURCE_PERCENT_CHANGE:
                if (player != null) {
                    // arg1 carries the audio buffer percent from onAudioBufferPercent.
                    player.onIndex(KtvVideoLayout.this, msg.arg1);
                }
                break;
            // The array is built in onPlayErrorAction as {error, ex}, so the indexes here depend on that
            // order.
            case MSG_CALLBACK_INTERCEPT: {
                log("MSG_CALLBACK_INTERCEPT");
                Object[] objects = (Object[]) msg.obj;
                if (player != null) {
                    player.onPlayError(this, (KtvVideoError) objects[0], (Throwable) objects[1]);
                }
                break;
            }
            case MSG_CALLBACK_PLAY_STOP: {
                log("MSG_CALLBACK_PLAY_STOP");
                if (player != null) {
                    player.onPauseView(KtvVideoLayout.this);
                }
                break;
            }
            case MSG_CALLBACK_PLAY_SEEK_COMPLETE: {
                log("MSG_CALLBACK_PLAY_SEEK_COMPLETE");
                if (player != null) {
                    // obj is the Long boxed by onSeekComplete; the cast unboxes it.
                    player.onTime((long) msg.obj);
                }
                break;
            }
            // Commands from the public API start here. They run in posting order, so the prepare
            // queued by setAdapter is handled before the start it queues right after.
            case MSG_SET_ADAPTER: {
                log("MSG_SET_ADAPTER");
                ktvPlayer.prepare((SongInfoObject) msg.obj);
                break;
            }
            case MSG_START: {
                log("MSG_START");
                ktvPlayer.start();
                break;
            }
            case MSG_PAUSE: {
                log("MSG_PAUSE");
                // obj is the String given to pause(String), forwarded unchanged; MSG_RESUME does
                // the same with resume's argument.
                ktvPlayer.pause((String) msg.obj);
                break;
            }
            case MSG_STOP: {
                log("MSG_STOP");
                ktvPlayer.stop();
                break;
            }
            case MSG_RESUME: {
                log("MSG_RESUME");
                ktvPlayer.resume((String) msg.obj);
                break;
            }
            case MSG_PLAY_NEXT: {
                log("MSG_PLAY_NEXT");
                ktvPlayer.playNext();
                break;
            }
            case MSG_STOP_MV: {
                log("MSG_STOP_MV");
                ktvPlayer.stopMovie();
                break;
            }
            case MSG_SEEK: {
                log("MSG_SEEK");
                // obj is the Long boxed in seekExperiment.
                ktvPlayer.seekTo((long) msg.obj);
                break;
            }
        }

        return true;
    }

    private static void log(String msg) {
        Logger.debug(TAG, "KtvVideoLayout_" + msg);
    }

    /**
     * Stores the state and returns true only when it differs from the stored one; the buffering
     * branches use this to skip repeated edges.
     */
    private boolean updateBufferingState(BufferingState state) {
        if (bufferingState != state) {
            bufferingState = state;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs once from the constructor. It creates the player, routes its events through the
     * forwarder, and registers it as AudioPlayerManager's current player. It then creates the
     * main-looper handler and links the player to the render view's texture by id.
     */
    private void init() {
        ktvPlayer = new KtvPlayer(null);
        ktvPlayer.setCallback(callback);
        AudioPlayerManager.getInstance().setCurrentPlayer(ktvPlayer);

        mHandler = new Handler(Looper.getMainLooper(), this);

        final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoLayout = new VideoRenderLayout(getContext(), null);
        RenderScreen screen = videoLayout.getRenderScreen();
        String id = screen.getTextureId();
        // The player draws into the screen named by this id; getTextureId later reads the same id
        // back from the render layout.
        ktvPlayer.setRenderScreen(id);

        addView(videoLayout, layoutParams);
        // Black shows wherever neither the video nor a cover covers the layout.
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 获取渲染画面的纹理ID
     */
    public String getTextureId() {
        // Returns null while either the render layout or its screen is missing.
        if (videoLayout == null) {
            return null;
        }

        RenderScreen renderScreen = videoLayout.getRenderScreen();
        if (renderScreen == null) {
            return null;
        }

        return renderScreen.getTextureId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow");
        // Makes this view's player the manager's current player again on each attach, so with
        // several layouts the one attached most recently wins.
        AudioPlayerManager.getInstance().setCurrentPlayer(ktvPlayer);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow");
    }

    /**
     * 设置MV的前景，如果传null则说明不需要
     */
    public KtvVideoLayout setVideoCover(View viewGroup) {
        // The previous cover is removed first, so at most one cover is a child at a time.
        if (mVideoCover != null) {
            removeView(mVideoCover);
        }
        if (viewGroup != null) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
            // Added after videoLayout, so it draws on top of the video and fills the whole layout.
            addView(viewGroup, layoutParams);
            mVideoCover = viewGroup;
        }
        return this;
    }

    /**
     * 设置自动播放下一个的开关
     */
    public KtvVideoLayout setAutoPlayNext(boolean on) {
        ktvPlayer.setPlayOnReady(on);
        return this;
    }

    public boolean getAutoPlayNext() {
        return ktvPlayer.isPlayOnReady();
    }

    /**
     * 准备源数据
     */
    public final KtvVideoLayout play(SongInfoObject song) {
        // A null song throws NullPointerException here instead of queuing a prepare without a
        // song.
        Objects.requireNonNull(song, "mid can not be null");
        setAdapter(song);
        return this;
    }

    /**
     * 播放下一个
     */
    public final void playNext() {
        // Only queues the request; ktvPlayer.playNext runs later on the main thread.
        mHandler.sendEmptyMessage(MSG_PLAY_NEXT);
    }


    @Override
    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 开始播放歌曲
     */
    public final void start() {
        mHandler.sendEmptyMessage(MSG_START);
    }

    /**
     * 暂停播放
     */
    public final void pause(String type) {
        // The flag changes at once; the actual pause happens when MSG_PAUSE is handled on the main
        // thread.
        isResumed = false;
        Message.obtain(mHandler, MSG_PAUSE, type).sendToTarget();
    }

    /**
     * 停止播放
     */
    public final void stop() {
        // Stack dumping is tied to KtvPlayer's debug switch, so normal builds only queue the stop.
        if (KtvPlayer.debugLogEnabled) {
            dumpStackTrace();
        }
        mHandler.sendEmptyMessage(MSG_STOP);
    }

    /**
     * 恢复播放
     */
    public final void resume(String type) {
        isResumed = true;
        Message.obtain(mHandler, MSG_RESUME, type).sendToTarget();

    }

    /**
     * 重新播放
     */
    public final void replay() {
        // Calls the player directly on the caller's thread instead of going through mHandler,
        // unlike start or pause.
        ktvPlayer.replayCurrent();
    }

    /**
     * 设置歌曲，不为空时开始播放
     */
    public final void setAdapter(SongInfoObject songInfoObject) {
        // Prepare is queued even for null; start is queued after it only for a non-null song, and
        // the handler's FIFO order keeps prepare first.
        Message.obtain(mHandler, MSG_SET_ADAPTER, songInfoObject).sendToTarget();
        if (songInfoObject != null) {
            start();
        }
    }

    public KtvPlayer getKtvPlayer() {
        return ktvPlayer;
    }

    public int getCurrentIndex() {
        return currentPlayIndex;
    }

    public KtvVideoLayout setOpenAudio(boolean on) {
        ktvPlayer.setVolumeFadeEnabled(on);
        return this;
    }

    /**
     * 是否启用音频渐入功能
     *
     * @param on
     *         true    启用渐入
     *         false    不启用
     */
    public KtvVideoLayout setFadeAudioEnable(boolean on) {
        ktvPlayer.setVolumeFadeEnabled(on);
        return this;
    }

    public void setSupportPitchShiftWhenNormalMode(boolean support) {
        ktvPlayer.setCacheEnabled(support);
    }

    public void setTimeArray(int[] array) {
        ktvPlayer.updateLyricLines(array);
    }

    /**
     * 设置循环模式
     */
    public final KtvVideoLayout setLoopMode(LoopMode mode) {
        ktvPlayer.setLoopMode(mode);
        return this;
    }

    /**
     * 设置播放模式
     */
    public final KtvVideoLayout setPlayMode(PlayMode mode) {
        ktvPlayer.setPlayMode(mode);
        return this;
    }

    /**
     * 获取播放模式
     */
    public final PlayMode getPlayMode() {
        return ktvPlayer.getPlayMode();
    }

    /**
     * 设置音量
     */
    public final KtvVideoLayout setVolume(float volume) {
        ktvPlayer.setUserVolume(volume);
        return this;
    }

    /**
     * 获得音量
     */
    public final float getVolume() {
        return ktvPlayer.getUserVolume();
    }

    /**
     * 设置麦克风音量
     */
    public final KtvVideoLayout setMicVolume(float volume) {
        ktvPlayer.setMicVolume(volume);
        return this;
    }

    public final float getMicVolume() {
        return ktvPlayer.getMicVolume();
    }



    public final KtvVideoLayout setPitchShift(int type) {
        // Does nothing while the player has no audio player.
        AudioPlayer audioPlayer = ktvPlayer.getAudioPlayer();
        if (audioPlayer != null) {
            audioPlayer.setPitchShift(type);
        }
        return this;
    }

    public final void seekExperiment(long time) {
        // time travels in the object slot as a boxed Long; arg1 and arg2 are 0.
        Message.obtain(mHandler, MSG_SEEK, 0, 0, time).sendToTarget();
    }

    public void setIgnoreVideoBufferingStartTimestamp(long interval) {
        ktvPlayer.setBufferPlaybackThreshold(interval);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A null message is reported as not handled; every other message goes to the shared
        // switch.
        if (msg == null) {
            return false;
        } else {
            return handleCallbackMessage(msg);
        }
    }

    public final AudioDataSourceType getDataSourceType() {
        return ktvPlayer.getDataSourceType();
    }

    public final KtvVideoLayout setDataSourceType(AudioDataSourceType type) {
        ktvPlayer.setDataSourceType(type);
        return this;
    }

    public boolean isResume() {
        return ktvPlayer.isResumed();
    }

    public void stopMovie() {
        mHandler.sendEmptyMessage(MSG_STOP_MV);
    }

    /**
     * 设置视频缓冲次数上限
     */
    public void setMaxVideoBufferingTimes(int limit) {
        ktvPlayer.setBufferTimesLimit(limit);
    }

    public KtvVideoLayout setKtvCallback(KtvViewCallback ktvCallback) {
        // The callback receives mHandler before it is stored; a null argument throws
        // NullPointerException here.
        ktvCallback.setHandler(mHandler);
        this.ktvCallback = ktvCallback;
        return this;
    }

    public KtvVideoLayout setVideoScaleType(final VideoScaleType scaleType) {
        if (videoLayout != null) {
            // Posted to the render view, so the scale change runs on its UI thread rather than the
            // caller's.
            videoLayout.post(new Runnable() {
                @Override
                public void run() {
                    videoLayout.setVideoScaleType(scaleType);
                }
            });
        }
        return this;
    }

    public PlayTime getCurrentTime() {
        return ktvPlayer.getPlayProgress();
    }

    /**
     * NULL is only the starting value; updateBufferingState then moves between START and END.
     */
    private enum BufferingState {
        NULL,
        START,
        END
    }

    /**
     * Carries both dimensions of a size change in the message's object slot.
     */
    private class VideoSize {
        int width;
        int height;

        public VideoSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Adapts KtvPlayerListener events to mHandler messages, so KtvViewCallback sees them on the
     * main thread whatever thread the player reports on. Overrides that call super keep the base
     * listener's behaviour before posting.
     */
    private class PlayerForwarder extends KtvPlayerListener {
        @Override
        public void onPlayPrepare(KtvPlayer player, SongInfoObject songInfoObject) {
            super.onPlayPrepare(player, songInfoObject);
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_PREPARE, songInfoObject).sendToTarget();
        }

        @Override
        public void onPlayStart(KtvPlayer player, SongInfoObject songInfoObject) {
            super.onPlayStart(player, songInfoObject);
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_START, songInfoObject).sendToTarget();
        }

        @Override
        public void onResume(KtvPlayer ktvPlayer) {
            super.onResume(ktvPlayer);
            mHandler.sendEmptyMessage(MSG_CALLBACK_RESUME);
        }

        @Override
        public void onPause(KtvPlayer player) {
            super.onPause(player);
            mHandler.sendEmptyMessage(MSG_CALLBACK_PAUSE);
        }

        @Override
        public void onFirstFrameRendered(KtvPlayer player) {
            super.onFirstFrameRendered(player);
            mHandler.sendEmptyMessage(MSG_CALLBACK_BEGIN_RENDER);
        }

        @Override
        public void onBufferingStart(KtvPlayer player) {
            super.onBufferingStart(player);
            mHandler.sendEmptyMessage(MSG_CALLBACK_BUFFERING_START);
        }

        @Override
        public void onBufferingEnd(KtvPlayer player) {
            super.onBufferingEnd(player);
            mHandler.sendEmptyMessage(MSG_CALLBACK_BUFFERING_END);
        }

        @Override
        public void onVideoSizeChanged(KtvPlayer player, int width, int height) {
            super.onVideoSizeChanged(player, width, height);
            Message.obtain(mHandler, MSG_CALLBACK_VIDEO_SIZE_CHANGE, new VideoSize(width, height)).sendToTarget();
        }

        @Override
        public void onLyricChanged(SongInfoObject info) {
            Message.obtain(mHandler, MSG_CALLBACK_LYRIC_RESOURCE_CHANGED, info).sendToTarget();
        }

        @Override
        public void onSeekComplete(long time) {
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_SEEK_COMPLETE, time).sendToTarget();
        }

        @Override
        public void onAudioBufferPercent(KtvPlayer player, int index) {
            super.onAudioBufferPercent(player, index);
            // The percent goes in arg1, with arg2 set to 0.
            Message.obtain(mHandler, MSG_CALLBACK_PREPARE_RESOURCE_PERCENT_CHANGE, index, 0).sendToTarget();
        }

        @Override
        public void onAudioReady() {
            // Has no payload; handling it calls ktvCallback.onLayout.
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_AUDIO_READY).sendToTarget();
        }

        @Override
        public void onPlayEnd(KtvPlayer player, PlaySnapshotInfo info) {
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_COMPLETE, info).sendToTarget();
        }

        @Override
        public void onShowPicture(KtvPlayer player, String path, boolean isPause) {
            // The flag picks the message code, which becomes onMessage's last argument: false for
            // SWITCH_PICTURE, true for the video-error variant.
            if (!isPause) {
                Message.obtain(mHandler, MSG_CALLBACK_SWITCH_PICTURE, path).sendToTarget();
            } else {
                Message.obtain(mHandler, MSG_CALLBACK_SWITCH_PICTURE_WHEN_VIDEO_ERROR, path).sendToTarget();
            }
        }

        @Override
        public void onPlayError(KtvPlayer player, Throwable ex) {
            super.onPlayError(player, ex);
            Message.obtain(mHandler, MSG_CALLBACK_ERROR, ex).sendToTarget();
        }

        @Override
        public void onPlayPositionChanged(KtvPlayer ktvPlayer, int currentIndex, int totalCount) {
            // Both ints ride in arg1 and arg2, so index 2 of 5 arrives as onSize(this, 2, 5).
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_POSITION_CHANGE, currentIndex, totalCount).sendToTarget();
        }

        @Override
        public void onAudioPrepared(KtvPlayer ktvPlayer, KtvEvent event) {
            super.onAudioPrepared(ktvPlayer, event);
            Message.obtain(mHandler, MSG_CALLBACK_PLAY_MEDIAMETA_READY, event).sendToTarget();
        }

        @Override
        public void onVideoBufferPercent(KtvPlayer ktvPlayer, int percent) {
            Message.obtain(mHandler, MSG_CALLBACK_VIDEO_BUFFER_PERCENT_CHANGE, percent, 0).sendToTarget();
        }

        @Override
        public void onPlayErrorAction(KtvPlayer ktvPlayer, KtvVideoError error, Throwable ex) {
            super.onPlayErrorAction(ktvPlayer, error, ex);
            // Both values share one message, so onPlayError receives them together in a single
            // dispatch.
            Object[] value = {error, ex};
            Message.obtain(mHandler, MSG_CALLBACK_INTERCEPT, value).sendToTarget();
        }
    }

}
