/*
 * Plays karaoke songs by pairing an AudioPlayer for the song track with a KtvDisplay for its
 * video, and runs the work on the player's Looper through messages. Public calls mostly post a
 * command; onHandleCommand, onHandleRender and onHandleAudioEvent then run the matching internal
 * method, while the display and audio callbacks turn player events into render or audio messages.
 * A song goes from prepare (pendingSource) and start, through switchToPlayInternal and an
 * ExecutionContext chain of a permission step and a media step, to onFinish, which builds the
 * audio player and the video request. Audio is held paused until the video shows its first frame,
 * one-second timers push play positions, and the timeout and audio-video sync checkers turn stalls
 * and drift into errors or seeks. A song ends only when both the audio side and the video side are
 * marked over, after which the listener gets onPlayEnd with a PlaySnapshotInfo.
 */
package privinix.support.video.ktv;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaoke.download.cache.DiskFileGroup;
import com.tencent.karaoke.download.manager.DownloadRequest;
import com.tencent.karaoke.download.manager.ResourceDownloader;
import com.tencent.karaoke.download.resources.LruDiskFile;
import com.lordaren.ktv.app.AppConfig;
import com.lordaren.ktv.audio.api.AudioCallback;
import com.lordaren.ktv.audio.api.AudioExtendInfo;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.audio.api.PlayState;
import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.model.SongInfoModel;
import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.audio.source.AudioDataSources;
import com.lordaren.ktv.audio.source.AudioDataSourceFactory;
import com.lordaren.ktv.audio.source.AudioDataSourceType;
import com.lordaren.ktv.common.util.TimeoutChecker;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.storage.KeyValueStore;
import com.lordaren.ktv.video.api.PlayMode;
import com.lordaren.ktv.video.api.PlaySnapshotInfo;
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import quavolix.common.utils.MediaPlayerUtils;
import privinix.support.audio.AudioDevicesManager;
import privinix.support.audio.MixRequest;
import privinix.support.audio.source.FileAudioData;
import privinix.support.video.AudioPlayerManager;
import privinix.support.video.MediaProperties;
import privinix.support.video.PreloadTraceConst;
import privinix.support.video.TimeProvider;
import privinix.support.video.request.MediaPlayRequest;
import privinix.support.video.request.MediaSourceItem;
import privinix.support.video.renderscreen.RenderScreenCenter;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.renderscreen.SurfaceChangeListener;
import privinix.support.video.renders.UpdateTimer;
import privinix.support.video.renders.VideoRender;
import privinix.support.video.step.MediaStep;
import privinix.support.video.step.PermissionStep;

/**
 * Implements TimeProvider through getTimeMs. Playback calls such as prepare, start, stop, pause,
 * resume, seekTo and setPlayMode post a message rather than acting directly, so the internal
 * methods run on the player's Looper in the order they were posted. State shared between the
 * callbacks and the handlers is kept in the fields below and is read without locks, apart from
 * playErrors and the AudioExtendInfo add-on.
 */
public class KtvPlayer extends KtvPlayerBase implements PreloadTraceConst, TimeProvider {

    private static final String TAG = "KtvPlayer";

    /**
     * Static, so it switches logDebug output on or off for every player instance at once; Logger
     * warnings and errors are not affected.
     */
    public static boolean debugLogEnabled = true;

    //event messages
    private static final int MSG_RESUME = 1;
    /**
     * Command ids, matched only in onHandleCommand. The same numbers appear again in the render
     * and audio groups below, which is harmless because each group is switched on in its own
     * handler method.
     */
    private static final int MSG_PAUSE = 2;
    private static final int MSG_STOP = 4;
    private static final int MSG_EXECUTE_PLAY_REQUEST_CHAIN = 7;
    private static final int MSG_START = 8;
    private static final int MSG_PLAY_NEXT = 9;
    private static final int MSG_SET_CALLBACK = 12;
    private static final int MSG_PLAY_MODE_CHANGE = 13;
    private static final int MSG_REPLAY = 14;
    private static final int MSG_DATA_SOURCE_TYPE_CHANGE = 15;
    private static final int MSG_RESTORE_PLAY_STACK = 16;
    private static final int MSG_PLAYER_BEGIN_SHOW_PICTURE = 17;
    private static final int MSG_UPDATE_PROGRESS = 18;
    private static final int MSG_PREPARE_DATA_SOURCE = 23;
    private static final int MSG_SEEK_PLAYBACK = 25;
    private static final int MSG_LYRIC_CHANGED = 0x20;

    //inner msg
    private static final int MSG_VIDEO_BEGIN_DECODE = 3;
    /**
     * Render ids, matched only in onHandleRender; PlayerDisplayCallback and the video timeout
     * checker post them as RenderCommand messages.
     */
    private static final int MSG_VIDEO_BUFFER_START = 5;
    private static final int MSG_VIDEO_BUFFER_END = 6;
    private static final int MSG_VIDEO_RENDER_ERROR = 12;
    private static final int MSG_VIDEO_PLAY_OVER = 15;
    private static final int MSG_VIDEO_PLAYBACK_SEEK = 19;
    private static final int MSG_VIDEO_SIZE_CHANGE = 20;
    private static final int MSG_VIDEO_RESUME = 22;
    private static final int MSG_AV_SYNC_START = 24;

    // audio messages
    private static final int MSG_AUDIO_RESUME = 1;
    /**
     * Audio ids, matched only in onHandleAudioEvent; the audio callback posts them as DelayedEvent
     * messages and the display callback posts resume and pause through postEvent.
     */
    private static final int MSG_AUDIO_PAUSE = 2;
    private static final int MSG_AUDIO_FADE_VOLUME = 3;
    private static final int MSG_AUDIO_SEEK = 4;
    private static final int MSG_AUDIO_BUFFER_START = 5;
    private static final int MSG_AUDIO_BUFFER_END = 6;
    private static final int MSG_AUDIO_ERROR = 13;
    private static final int MSG_AUDIO_PLAY_OVER = 14;
    private static final int MSG_AUDIO_OPEN_CHANGE = 15;
    private static final int MSG_AUDIO_PREPARED = 18;
    private static final int MSG_AUDIO_VOLUME_CHANGE = 19;
    private static final int MSG_AUDIO_MIC_VOLUME_CHANGE = 20;
    private static final int MSG_AUDIO_PLAY_READY = 21;
    private static final int MSG_AUDIO_PLAY_START = 22;

    /**
     * Values returned by getPlayState. PREPARING is set in switchToPlayInternal, PLAYING on audio
     * start or a resume notification, PAUSED in notifyPlayStateChanged and STOPPED in
     * stopInternal.
     */
    private static final int PLAY_STATE_IDLE = 0;
    private static final int PLAY_STATE_PREPARING = 1;
    private static final int PLAY_STATE_PLAYING = 2;
    private static final int PLAY_STATE_PAUSED = 3;
    private static final int PLAY_STATE_STOPPED = 4;

    /**
     * Delay before the audio-video sync checker starts after each audio resume;
     * pauseAudioSpeakerInternal removes the pending start so a paused song never begins drift
     * checks.
     */
    private static final long DELAY_SYNC_TIMER_MSG_MILLIS = 20000L;

    /**
     * Created fresh for each song by createTimeoutCheckers and stopped and set to null once the
     * matching buffer reaches 100 percent, so later start calls on a null checker are skipped.
     */
    private ProgressChecker audioTimeoutChecker;
    private ProgressChecker videoTimeoutChecker;
    /**
     * Checks audio against video time; started 20 seconds after a resume and stopped on every
     * audio pause.
     */
    private AvSyncChecker syncChecker;

    /**
     * Replaced by renewPictureTimer each time a video is played or a still picture is shown, with
     * a one-second tick.
     */
    private UpdateTimer pictureTimer;
    /**
     * Pushes play positions once a second through SyncProgressHandler; its tick is scheduled when
     * the first video frame renders and cancelled on stop.
     */
    private UpdateTimer progressTimer = null;

    /**
     * The request last passed to playVideoInternal. onComplete compares a finished request to it
     * by identity, and replayInternal reuses it to restart the video.
     */
    private MediaPlayRequest currentVideoSource;
    /**
     * Request set from outside with setLoopVideoRequest and played when the current song has no
     * video URL and still allows MV.
     */
    private MediaPlayRequest queuedVideoSource;

    /**
     * The song set by prepare; start and playNext play it, and stopInternal clears it. A non-null
     * value at song end means another song is waiting.
     */
    private SongInfoObject pendingSource;
    private AudioPlayer audioPlayer;
    /**
     * Hold the reason of the MSG_RESUME or MSG_PAUSE being handled, only for the length of that
     * handler, so the nested audio resume or pause can pass it on.
     */
    private String resumeReason;
    private String pauseReason;

    private float currentFadeVolume = 0.0f;
    private float fadeVolumeStep;
    private long fadeStepIntervalMs = 60L;
    /**
     * A negative value means no volume was set, and getMaxVolume then falls back to the system
     * music volume.
     */
    private float userVolume = -1f;

    /**
     * Floor the fade jumps to on its first step, so a fade never spends steps at near-silent
     * levels.
     */
    private float minFadeVolume = 0.1f;

    /**
     * Fade length in ms; getFadeDuration uses 3000 when this is zero or negative.
     */
    private long fadeDurationMs = 3000;
    /**
     * Negative means unset; the mic change handler only applies values of zero or more.
     */
    private float micVolume = -1f;

    /**
     * Only stored and returned by setPlayOnReady and isPlayOnReady in this class.
     */
    private Boolean playOnReady = true;
    /**
     * Set by stopInternal and cleared by startInternal; while true, pause, resume and most event
     * handlers return early.
     */
    private boolean isStopped = false;
    private int playState = PLAY_STATE_IDLE;
    /**
     * Whether the user wants playback running. Internal events consult it to decide whether to
     * resume audio or to pause again after a first frame.
     */
    private boolean isResumed = true;
    /**
     * The song ends only when both over flags are true, or when the loop flags stand in for them
     * in checkPlayEnd.
     */
    private boolean isAudioPlayOver = false;
    private boolean isVideoPlayOver = false;

    /**
     * Set by startInternal and cleared by stopInternal; playNextInternal does nothing until start
     * has been called.
     */
    private boolean isStarted = false;

    /**
     * When false, audio resumes at volume 0 instead of fading in.
     */
    private boolean isAudioOpen = true;
    private boolean volumeFadeEnabled = false;
    private PlayMode playMode = PlayMode.NORMAL;
    /**
     * Which track the audio player plays: ORIGINAL maps to source index 0 and ACCOMPANY to index 1
     * in applyAudioSource.
     */
    private AudioDataSourceType dataSourceType = AudioDataSourceType.ORIGINAL;

    /**
     * The song being played; set in switchToPlayInternal before the chain runs and cleared in
     * stopCurrentPlayerInternal.
     */
    private SongInfoObject currentSong = null;
    private KtvPlayerListener callback = null;
    /**
     * The running permission and media chain. Only callbacks from this exact chain are acted on,
     * so a cancelled chain's late onFinish or onExecuteFail is dropped.
     */
    private ExecutionContext executeChain = null;

    /**
     * Reused for every getPlayProgress call, so callers must not hold on to it and expect it to
     * stay the same.
     */
    private final PlayTime playProgress = new PlayTime();

    private AudioManager audioManager = null;

    @Deprecated
    private static KtvVideoListener statsReporter = new NoOpKtvVideoListener();

    private static MvStatsListener globalListener;
    /**
     * Set true when createAudioPlayer finds no audio data source, so checkPlayEnd does not wait
     * for audio that will never play.
     */
    private boolean isLoopVideo = false;
    /**
     * Audio is held back until this is true; performPictureShowInternal also sets it when a still
     * image replaces the video.
     */
    private boolean isFirstFrameRendered = false;
    /**
     * Last buffering state sent to the listener; notifyBufferingInternal only notifies on a change
     * unless forced.
     */
    private boolean isBuffering = false;
    /**
     * True while the video or audio side is stalled; resumeInternal will not restart audio or
     * clear buffering while it is set.
     */
    private boolean isBufferingStalled = false;
    private final SyncProgressHandler progressListener = new SyncProgressHandler();
    private final BufferProgressHandler pictureListener = new BufferProgressHandler();

    private DiskFileGroup diskFileGroup;

    /**
     * Starts at -1 so the first real value, even 0, passes the change check in
     * updateAudioBufferPercent and reaches the listener.
     */
    private int audioBufferPercent = -1;
    private int videoBufferPercent = 0;
    /**
     * Counts video stalls that happen after bufferPlaybackThreshold; reset to 0 when a song ends.
     */
    private int bufferTimes = 0;

    private static final int PREPARE_RETRY_MAX = 3;

    /**
     * Remaining prepare attempts; decremented on each error before the audio is prepared and reset
     * to 3 in onFinish.
     */
    private AtomicInteger retryCount = new AtomicInteger(PREPARE_RETRY_MAX);

    /**
     * Errors collected while retrying; guarded by its own monitor because the audio callback may
     * run on another thread.
     */
    private List<Throwable> playErrors = new ArrayList<Throwable>();

    private String renderScreen;

    private RenderType renderScreenType;

    /**
     * Positions saved while the render surface is gone; restored when the surface returns.
     */
    private PlayStack playStack = null;

    private LoopMode loopMode = LoopMode.ONCE;

    /**
     * Set by start, playNext and replayCurrent; performAudioPlayStart reports the ms from this
     * moment to audio start.
     */
    private long playStartTime = -1;

    /**
     * True while the audio callback is waiting for the download to finish; cleared when the buffer
     * end event is posted.
     */
    private boolean isWaitingAudioBuffer = false;

    private boolean isCacheEnabled = false;

    /**
     * Read from MediaProperties.isMediaCacheEnabled in startInternal; when false, replayInternal
     * shows the cover picture instead of restarting video that has audio alongside it.
     */
    private boolean isMvOpen = true;

    private final int initialBufferTimesLimit = 10;
    /**
     * A video stall after bufferPlaybackThreshold ms of play, once this many stalls are counted,
     * stops the video and goes to handlePlayerError.
     */
    private int bufferTimesLimit = 10;
    private long bufferPlaybackThreshold = 5 * 1000; // 5S

    /**
     * Cached from the song in onFinish so replayInternal can post the lyric event without the
     * chain.
     */
    private int mvHasLyricFlag;
    private String currentMid;
    private String mvCoverImage = null;
    private KtvDisplay videoPlayer = new KtvDisplay(this);
    private KtvDisplayCallback displayCallback = null;

    /**
     * Replaced with a new instance for each created audio player, so each player has its own
     * isPrepared flag.
     */
    private PlayerAudioCallback audioCallback = new PlayerAudioCallback();
    /**
     * True when the queued loop video plays in place of the song's own MV; drift seeks and the
     * sync checker ignore the video clock while it is set.
     */
    private boolean isLoopingVideo = false;
    /**
     * Handed to each new execution chain in createPlayRequestChain.
     */
    private boolean isPreloadDone = false;

    /**
     * Keys and event names used in the report maps built by the checkers and the audio callback.
     */
    private static final String SONG_MID = "mid";
    private static final String SONG_NAME = "song_name";
    private static final String PLAYED_TIME = "played_time";
    private static final String DURATION = "duration";
    private static final String LOAD_PROGRESS = "load_progress";
    private static final String AUDIO_TIME = "audio_time";
    private static final String VIDEO_TIME = "video_time";
    private static final String RENDER_TYPE = "render_type";
    private static final String REPORT_TYPE = "report_type";
    private static final String SONG_TYPE = "song_type";
    private static final String VIDEO_QUALITY = "video_quality";
    private static final String REPORT_AUDIO_BLOCK = "kiot_apm_play_block";
    private static final String REPORT_AV_SYNC = "kiot_play_av_sync";
    private static final String REPORT_PLAY_BUFFERING = "kiot_play_buffering";
    private static final String AUDIO = "audio";
    private static final String VIDEO = "video";
    private static final String APP_ONLY = "app_only";
    private static final String IS_OFFLINE_DOWNLOAD = "is_offline_download";
    private static final String IS_OFFLINE_PLAY = "is_offline_play";

    /**
     * Called by AvSyncChecker when audio and video drift. getState feeds it the two clocks, and
     * the check only counts as active when both players are playing and the loop video is not in
     * use.
     */
    private final TimeoutChecker.Callback avSyncChecker = new TimeoutChecker.Callback() {
        @Override
        public void onTimeout(@NonNull String name, @Nullable Object state) {
            try {
                // For the audio sync type, the checker's state carries the target time; the video
                // is moved to it so the audio stays the reference clock. A value of 0 or less is
                // ignored.
                if ("SYNC_BY_AUDIO".equals(syncChecker.getSyncType())) {
                    final int syncTime = state != null ? Integer.parseInt(state.toString()) : 0;
                    if (audioPlayer != null && syncTime > 0) {
                        videoPlayer.seekTo((long) syncTime);
                    }
                } else {
                    Logger.warn(TAG, getName() + " invalid AVSyncType: " + syncChecker.getSyncType());
                }

                // The drift event is only reported while the video is actually playing; any
                // exception, including a failed number parse, is logged and dropped.
                boolean prepared = videoPlayer.isPlaying();
                if (prepared) {
                    ReportEventBuilder.INSTANCE.newEvent(REPORT_AV_SYNC).withCommonParams()
                            .putParams(buildReportParams()).report(0, null);
                }

            } catch (Exception e) {
                Logger.warn(TAG, getName() + " error: " + e);
            }
        }

        @NonNull
        @Override
        public String getName() {
            return "AVSyncTimer_" + (currentSong != null ? currentSong.getMid() : "unknown");
        }

        private Map<String, String> buildReportParams() {
            Map<String, String> errorMap = new HashMap<>();

            final SongInfoModel model = currentSong;

            errorMap.put(SONG_MID, model.getMid());
            errorMap.put(AUDIO_TIME, String.valueOf(audioPlayer != null ? audioPlayer.getCurrentTime() : 0L));
            errorMap.put(VIDEO_TIME, String.valueOf(videoPlayer.getCurrentTime()));
            errorMap.put(RENDER_TYPE, String.valueOf(MediaProperties.getInstance().getDecodeType()));
            errorMap.put(SONG_TYPE, String.valueOf(model.getPlayType()));
            errorMap.put(VIDEO_QUALITY, String.valueOf(model.getVideoQuality()));
            errorMap.put(APP_ONLY, String.valueOf(model.getAppOnly()));
            errorMap.put(IS_OFFLINE_DOWNLOAD, String.valueOf(model.isOfflineDownload()));
            errorMap.put(IS_OFFLINE_PLAY, String.valueOf(model.isOfflinePlay()));

            return errorMap;
        }

        @NonNull
        @Override
        public Object getState() {
            // The third state field is true only when audio and video are both playing and the
            // loop video is off, so paused or looping playback is not judged as drift.
            boolean bufferState = audioPlayer != null && audioPlayer.isPlaying()
                    && videoPlayer.isPlaying() && !isLoopingVideo;
            return new AvSyncChecker.State(audioPlayer != null ? audioPlayer.getCurrentTime() : 0L,
                    videoPlayer.getCurrentTime(), bufferState);
        }
    };

    /**
     * Timeout callback for the audio ProgressChecker. It fires when the audio load or play time
     * stops moving within MediaProperties.getTimeoutMs.
     */
    private final TimeoutChecker.Callback audioChecker = new TimeoutChecker.Callback() {
        @Override
        public void onTimeout(@NonNull String name, @Nullable Object state) {
            ReportEventBuilder.INSTANCE.newEvent(REPORT_AUDIO_BLOCK).withCommonParams()
                    .putParams(buildReportParams()).report(0, null);

            // The timeout goes through the same path as a player error, so before the audio is
            // prepared it uses the retry count, and after that it reaches MSG_AUDIO_ERROR.
            audioCallback.onPlayError(new PlayException(3000, "timeout " + getName()));
        }

        private Map<String, String> buildReportParams() {
            final SongInfoModel song = currentSong;
            final ProgressChecker.State state = (ProgressChecker.State) getState();
            final Map<String, String> report = new HashMap<>();
            if (song == null) {
                return report;
            }

            report.put(SONG_MID, song.getMid());
            report.put(LOAD_PROGRESS, String.valueOf(state.getLoadProgress()));
            report.put(AUDIO_TIME, String.valueOf(state.getPlayTime()));
            report.put(VIDEO_TIME, String.valueOf(videoPlayer.getCurrentTime()));
            report.put(RENDER_TYPE, String.valueOf(MediaProperties.getInstance().getDecodeType()));
            report.put(REPORT_TYPE, AUDIO);
            report.put(SONG_TYPE, String.valueOf(song.getPlayType()));
            report.put(VIDEO_QUALITY, String.valueOf(song.getVideoQuality()));
            return report;
        }

        @NonNull
        @Override
        public Object getState() {
            return new ProgressChecker.State(audioBufferPercent,
                    audioPlayer != null ? audioPlayer.getCurrentTime() : 0L,
                    audioPlayer != null ? audioPlayer.getDuration() : 0L,
                    audioPlayer != null && audioPlayer.isPlaying());
        }

        @NonNull
        @Override
        public String getName() {
            return "AudioChecker_" + (currentSong != null ? currentSong.getMid() : "unknown");
        }
    };
    /**
     * Timeout callback for the video ProgressChecker. It reports the stall with the same block
     * event name as audio, with report_type set to video.
     */
    private final TimeoutChecker.Callback videoChecker = new TimeoutChecker.Callback() {
        @Override
        public void onTimeout(@NonNull String name, @Nullable Object state) {

            ReportEventBuilder.INSTANCE.newEvent(REPORT_AUDIO_BLOCK).withCommonParams()
                    .putParams(buildReportParams()).report(0, null);

            // Handled like any render error through handlePlayerError, which either falls back to
            // the cover picture or ends the song.
            new RenderCommand(MSG_VIDEO_RENDER_ERROR, new PlayException(3000, "timeout " + getName())).post();
        }

        private Map<String, String> buildReportParams() {
            final SongInfoModel song = currentSong;
            final ProgressChecker.State state = (ProgressChecker.State) getState();
            final Map<String, String> report = new HashMap<>();
            if (song == null) {
                return report;
            }

            report.put(SONG_MID, song.getMid());
            report.put(LOAD_PROGRESS, String.valueOf(state.getLoadProgress()));
            report.put(AUDIO_TIME, String.valueOf(audioPlayer != null ? audioPlayer.getCurrentTime() : 0L));
            report.put(VIDEO_TIME, String.valueOf(state.getPlayTime()));
            report.put(RENDER_TYPE, String.valueOf(MediaProperties.getInstance().getDecodeType()));
            report.put(REPORT_TYPE, VIDEO);
            report.put(SONG_TYPE, String.valueOf(song.getPlayType()));
            report.put(VIDEO_QUALITY, String.valueOf(song.getVideoQuality()));
            return report;
        }

        @NonNull
        @Override
        public Object getState() {
            // The check only counts as active when the video is playing and the current song has a
            // video URL.
            final boolean effective = videoPlayer.isPlaying() && currentSong != null
                    && !TextUtils.isEmpty(currentSong.getVideoUrl());
            return new ProgressChecker.State(videoBufferPercent, videoPlayer.getCurrentTime(), getSongDuration(), effective);
        }

        @NonNull
        @Override
        public String getName() {
            return "VideoChecker_" + (currentSong != null ? currentSong.getMid() : "unknown");
        }
    };

    /**
     * Installs the display callback on the shared KtvDisplay, looks up the system AudioManager for
     * volume fallback and creates the progress timer; the progress tick itself waits for the first
     * frame.
     */
    public KtvPlayer(Looper looper) {
        super(looper);
        videoPlayer.setCallback(displayCallback = new PlayerDisplayCallback());
        audioManager = (AudioManager) AppConfig.getContext().getSystemService(Context.AUDIO_SERVICE);
        initProgressTimer();
    }

    /**
     * Does nothing without an audio player; createAudioPlayer calls it after setting the data
     * source so a new player starts on the chosen track.
     */
    private void applyAudioSource() {
        if (audioPlayer != null) {
            switch (dataSourceType) {
                case ORIGINAL:
                    audioPlayer.switchToSource(0);
                    break;
                case ACCOMPANY:
                    audioPlayer.switchToSource(1);
                    break;
                default:
                    break;
            }
        }
    }

    private void startAvSyncTimer() {
        if (syncChecker != null) {
            syncChecker.start();
        }
    }

    /**
     * Clears the stopped state and plays pendingSource through playNextInternal. With no pending
     * source, the listener gets error 801 and nothing else changes.
     */
    private void startInternal() {
        isStopped = false;
        isMvOpen = MediaProperties.getInstance().isMediaCacheEnabled();
        logDebug("startInternal isStarted = " + isStarted);
        isStarted = true;
        if (pendingSource != null) {
            logDebug("startInternal call playNextInternal ");
            playNextInternal(false, "call start() outside");
        } else {
            final KtvPlayerListener k = callback;
            if (k != null) {
                k.onPlayError(this, new PlayException(801, "startInternal source is null"));
            }
            logDebug("startInternal call  source null ");
        }
    }

    /**
     * Always sets STOPPED and clears isStarted, but only the first call after a start tears down
     * the player, drops pendingSource and cancels both timers.
     */
    private void stopInternal() {
        playState = PLAY_STATE_STOPPED;
        isStarted = false;
        if (isStopped) {
            return;
        }
        isStopped = true;
        stopCurrentPlayerInternal(" call stop outside");
        pendingSource = null;
        if (progressTimer != null) {
            progressTimer.cancelTick();
        }
        if (pictureTimer != null) {
            pictureTimer.cancelTick();
        }
    }

    /**
     * Before the first frame only the video is resumed, since audio starts from
     * performVideoBeginRender. Afterwards audio resumes here only when nothing is stalled and the
     * video is not playing; with video running, audio is driven by the messages the display
     * callback posts.
     */
    private void resumeInternal() {
        if (isStopped) {
            return;
        }
        isResumed = true;
        if (!isFirstFrameRendered) {
            isResumed = true;
            videoPlayer.resume();
            return;
        }
        if (videoPlayer != null) {
            videoPlayer.resume();
        }
        if (!isBufferingStalled) {
            notifyBufferingInternal(false, false, "resumeInternal");
        }
        updateAudioDownloadState();
        final AudioPlayer ap = audioPlayer;
        if (ap != null) {
            if (!isBufferingStalled) {
                if (ap.isPrepared()) {
                    AudioDevicesManager.getInstance().fakeEnterPlay();
                } else {
                    logDebug("AudioSpeaker.isPrepared: false, ignore fakeEnterPlay");
                }
            }
            if (!isBufferingStalled && !videoPlayer.isPlaying()) {
                resumeAudioSpeakerInternal("resumeInternal");
            }
        }
        reportEvent(3);
    }

    /**
     * Snapshot taken when the render surface disappears during an error. As a surface listener it
     * posts MSG_RESTORE_PLAY_STACK once a surface is available again and unregisters itself, so it
     * fires once.
     */
    private class PlayStack implements SurfaceChangeListener {
        public long videoPositionMs;
        public long audioPositionMs;
        public boolean wasResumed;

        @Override
        public void onRenderScreenSurfaceChange(Object p, boolean availableNow) {
            if (availableNow) {
                KtvPlayer.this.postCommand(MSG_RESTORE_PLAY_STACK);
                RenderScreenCenter.getInstance().removeListener(this);
            }
        }

        @Override
        public String toString() {
            return "PlayStack: videoPlayTimeMs = " + videoPositionMs + ",audio position = " + audioPositionMs;
        }
    }

    /**
     * Clamps to 0..1, for example 1.3 becomes 1.0 and -0.5 becomes 0. A changed value cancels any
     * running fade and posts a volume change, so the new level wins over the fade.
     */
    public void setUserVolume(float volume) {
        if (volume < 0) {
            volume = 0;
        } else if (volume > 1.0f) {
            volume = 1.0f;
        }
        reportAction(3, null);

        if (userVolume != volume) {
            userVolume = volume;
            removeDelayed(MSG_AUDIO_FADE_VOLUME);
            new DelayedEvent(MSG_AUDIO_VOLUME_CHANGE).post();
        }
    }

    /**
     * Clamps to 0..1 and reports the level in tenths, for example 0.55 is sent as 5. The player is
     * only told when the value changed.
     */
    public void setMicVolume(float volume) {
        if (volume < 0) {
            volume = 0;
        } else if (volume > 1.0f) {
            volume = 1.0f;
        }
        getStatsListener().onMicVolume((int) (volume * 10));
        reportAction(2, null);

        logDebug("setMicVolume:" + micVolume + ":" + volume);
        if (micVolume != volume) {
            micVolume = volume;
            new DelayedEvent(MSG_AUDIO_MIC_VOLUME_CHANGE).post();
        }
    }

    private static void logDebug(String message) {
        if (debugLogEnabled) {
            Logger.info(TAG, message);
        }
    }

    private void notifyLyricChanged() {
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onLyricChanged(currentSong);
        }
    }

    private void notifyAudioReady() {
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onAudioReady();
        }
    }

    /**
     * The start cost is the wall time since playStartTime; if no start was ever recorded,
     * playStartTime is -1 and the reported number is not a real cost.
     */
    private void performAudioPlayStart() {
        isAudioPlayOver = false;
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onPlayStart(this, currentSong);
        }
        if (statsReporter != null) {
            long currentTimeMillis = System.currentTimeMillis();
            logDebug("mStartPlayTime:" + playStartTime + " endTime:" + currentTimeMillis);
            statsReporter.onStartCost((int) (currentTimeMillis - playStartTime));
        }
        playState = PLAY_STATE_PLAYING;
    }

    /**
     * Reads cache_count as text from KeyValueStore; an empty or missing value becomes -1. A value
     * that fails to parse throws inside the try, so the downloader keeps its previous count.
     */
    private static void updateCacheCount() {
        try {
            String value = KeyValueStore.INSTANCE.getString("cache_count", null);
            int count;
            if (!TextUtils.isEmpty(value)) {
                count = Integer.parseInt(value);
            } else {
                count = -1;
            }
            logDebug("setCacheCount: " + count);
            ResourceDownloader.get().setCacheCount(count);
        } catch (Exception ignored) {
        }
    }

    /**
     * Builds a request that does not start by itself for the current song's MV. It depends on
     * diskFileGroup, which createAudioPlayer assigns earlier in onFinish, and uses the group's
     * cached file for the song's quality when one exists.
     */
    private MediaPlayRequest createVideoRequest() {
        SongInfoModel model = currentSong;
        String videoUrl = model.getVideoUrl();
        long mvFileSize = model.getMvFileSize();
        int videoQuality = model.getVideoQuality();
        MediaSourceItem item = new MediaSourceItem(videoUrl);
        item.setFileSize(mvFileSize);
        item.setQuality(videoQuality);
        LruDiskFile file = diskFileGroup.getFile(videoQuality);
        if (file != null) {
            LruDiskFile targetFile = file.getTargetFile();
            if (targetFile != null) {
                item.setCacheFile(targetFile);
            }
        }
        return MediaPlayRequest.create(currentRenderScreen()).addSource(item).setAutoStart(false);
    }

    /**
     * Three outcomes: while audio is still playing, the cover picture replaces the video and audio
     * carries on; when audio is over but no render surface exists, the positions are saved and
     * playback pauses until the surface returns; otherwise the listener gets the error and the
     * song ends.
     */
    private void handlePlayerError(RenderCommand e) {
        if (e != null && e.error != null) {
            logDebug("onPlayerError = " + Log.getStackTraceString(e.error));
        }
        if (!isAudioPlayOver) {
            isBufferingStalled = false;
            new PlayCommand(MSG_PLAYER_BEGIN_SHOW_PICTURE, true, mvCoverImage).post();
        } else if (RenderScreenCenter.getInstance().obtainSurface(currentRenderScreen()) == null) {
            savePlayStack();
            pause(null);
        } else {
            if (callback != null) {
                logDebug("Error: VideoDataSource happened too many times buffering");
                // A timeout or stall limit may arrive without an error object, so error 802 with
                // the command's time is made up for the listener.
                if (e.error == null) {
                    e.error = new PlayException(802, "too many times buffering: " + e.time);
                }
                callback.onPlayError(this, e.error);
                reportError(e.error);
            }
            new PlayCommand(MSG_PLAYER_BEGIN_SHOW_PICTURE, true, mvCoverImage).post();
            if (isAudioPlayOver) {
                isVideoPlayOver = true;
                checkPlayEnd();
            }
        }
    }

    /**
     * Reads MediaProperties.getTimeoutMs and binds all three checkers to the calling thread's
     * Looper, so it must be called on the player's thread.
     */
    private void createTimeoutCheckers() {
        audioTimeoutChecker = new ProgressChecker(audioChecker, MediaProperties.getInstance().getTimeoutMs(), Looper.myLooper());
        videoTimeoutChecker = new ProgressChecker(videoChecker, MediaProperties.getInstance().getTimeoutMs(), Looper.myLooper());

        syncChecker = new AvSyncChecker(avSyncChecker, Looper.myLooper());
    }

    /**
     * Each checker is stopped in its own try block, so an exception from one does not leave the
     * others running.
     */
    private void stopTimeoutCheckers() {
        try {
            if (audioTimeoutChecker != null) {
                audioTimeoutChecker.stop();
                audioTimeoutChecker = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "stopTimeoutChecker1 error", e);
        }

        try {
            if (videoTimeoutChecker != null) {
                videoTimeoutChecker.stop();
                videoTimeoutChecker = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "stopTimeoutChecker2 error", e);
        }

        try {
            if (syncChecker != null) {
                syncChecker.stop();
                syncChecker = null;
            }
        } catch (Exception e) {
            Logger.error(TAG, "stopTimeoutChecker3 error", e);
        }
    }

    private void stopAudioSpeaker() {
        removeDelayed(MSG_AUDIO_FADE_VOLUME);
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * The first frame ends the initial buffering with a forced notification, tells the listener,
     * pauses again if the user paused meanwhile, and starts the position timer. Later calls come
     * after the video restarts and only resume audio. With no audio player, the video alone gets
     * the buffering-end and play-start callbacks.
     */
    private void performVideoBeginRender() {
        if (!isStopped && audioPlayer != null) {
            logDebug("performVideoBeginRenderInternal ");
            if (!isFirstFrameRendered) {
                isFirstFrameRendered = true;
                notifyBufferingInternal(false, true, "performVideoBeginRenderInternal");
                final KtvPlayerListener k = callback;
                if (k != null) {
                    k.onFirstFrameRendered(this);
                }

                // Audio is created paused, so a pause requested during loading is applied here
                // once the first frame exists.
                if (!isResumed) {
                    pauseInternal(true);
                }
                reportEvent(6);
                if (progressTimer != null) {
                    progressTimer.scheduleTick();
                }
            } else {
                notifyBufferingInternal(false, true, "performVideoBeginRenderInternal");
                if (isResumed) {
                    resumeAudioSpeakerInternal("performVideoBeginRenderInternal isFirstFrameRendered true");
                }
            }
        } else {
            if (audioPlayer == null) {
                final KtvPlayerListener k = callback;
                if (k != null) {
                    k.onBufferingEnd(this);
                    callback.onPlayStart(this, currentSong);
                }
            }
        }
    }

    /**
     * Skipped while paused or buffering. With fading on, volume starts at 0 and
     * MSG_AUDIO_FADE_VOLUME raises it in 30 steps; for a 3000 ms fade to 0.9, each step adds 0.03
     * every 100 ms.
     */
    private void fadeChangeAudioVolume() {
        final AudioPlayer ap = audioPlayer;
        if (ap != null && isResumed && !isBuffering) {
            if (volumeFadeEnabled) {
                ap.setVolume(0.0f);
                float maxVolume = getMaxVolume();
                logDebug("max volume = " + maxVolume);
                fadeVolumeStep = maxVolume / 30.0f;
                fadeStepIntervalMs = (long) (getFadeDuration() / 30.0f);
                currentFadeVolume = 0.0f;
                new DelayedEvent(MSG_AUDIO_FADE_VOLUME).post(10L);
                logDebug("KtvPlayerAudio fadeChangeAudioVolume enable maxVolume = " + maxVolume);
            } else {
                float maxVolume = getMaxVolume();
                logDebug("max volume = " + maxVolume);
                audioPlayer.setVolume(maxVolume);
                logDebug("KtvPlayerAudio fadeChangeAudioVolume disable maxVolume = " + maxVolume);
            }
        } else {
            logDebug("KtvPlayerAudio fadeChangeAudioVolume ignore by isResume = " + isResumed + ",isBuffering = " + isBuffering);
        }
    }

    /**
     * Once past bufferPlaybackThreshold with bufferTimes at the limit, the video is stopped and
     * treated as failed. Otherwise audio pauses if a frame was shown, the video timeout checker
     * starts and listeners see buffering.
     */
    private void performVideoBufferingStart(RenderCommand e) {
        if (!isStopped && audioPlayer != null) {
            final PlayTime currentPlayTime = getPlayProgress();

            final boolean isPlaybackThreshold = currentPlayTime.getCurrentTime() > bufferPlaybackThreshold;

            // With the defaults, stalls after 5 s of play are counted, so after ten counted stalls
            // the eleventh one past 5 s stops the video.
            if (isPlaybackThreshold && bufferTimes >= bufferTimesLimit) {
                logDebug("Too many times(" + bufferTimes + "): buffering " + "ktvDisplay->stop ");
                videoPlayer.stop();
                handlePlayerError(e);
            } else {
                if (isFirstFrameRendered) {
                    if (isPlaybackThreshold) {
                        ++bufferTimes;
                    }
                    logDebug("performVideoBufferingStartInternal -> pauseAudioSpeakerInternal ");
                    pauseAudioSpeakerInternal();
                }

                if (videoTimeoutChecker != null) {
                    videoTimeoutChecker.start();
                }

                isBufferingStalled = true;
                notifyBuffering(true, "performVideoBufferingStartInternal videoBufferTimes=" + bufferTimes
                        + ",isPlaybackThreshold=" + isPlaybackThreshold);

                reportEvent(7);
            }
        }
    }

    /**
     * Clears the stall first so a later resumeInternal is not blocked, even if the player has been
     * stopped; audio only resumes when a frame was shown and the user has not paused.
     */
    private void onVideoBufferingEnd(RenderCommand e) {
        isBufferingStalled = false;
        if (isStopped) {
            return;
        }
        if (isFirstFrameRendered) {
            notifyBuffering(false, "performVideoBufferingEndInternal");
            if (isResumed) {
                resumeAudioSpeakerInternal("performVideoBufferingEndInternal");
            }
        }
        reportEvent(8);
    }

    /**
     * Ends a song when audio is over (or no audio exists) and video is over (or the loop video is
     * in use). The reporter gets a finish snapshot, and the listener's onPlayEnd follows either
     * way; the next song is not started here.
     */
    private void checkPlayEnd() {
        logDebug("onPlayEnd isVideoPlayOver:" + isVideoPlayOver + " isAudioPlayOver:" + isAudioPlayOver + ", isLoopVideo: " + isLoopingVideo);
        if (isAudioPlayOver || isLoopVideo) {
            if (isVideoPlayOver || isLoopingVideo) {
                reportAction(4, buildSnapshot(true));
                isResumed = false;
                bufferTimes = 0;

                logDebug("onPlayEnd");
                updateAudioDownloadState();
                final PlaySnapshotInfo info = buildSnapshot(true);
                // With nothing queued the player is torn down fully; with a queued song only the
                // download chain and disk group are released, leaving the rest for the next
                // switch.
                if (pendingSource == null) {
                    stopCurrentPlayerInternal("onPlayEnd nothing to play");
                    logDebug("target is null play list is play over ");
                    if (callback != null) {
                        logDebug("notify callback onPlayEnd when play stop");
                        callback.onPlayEnd(this, info);
                    }
                } else {
                    releaseDownloadResources();

                    reportEvent(4);

                    logDebug("target not null should play next song current play = " + currentSong.getSimpleInfo());
                    if (callback != null) {
                        if (currentSong != null) {
                            logDebug("notify callback onPlayEnd when play next song");
                            callback.onPlayEnd(this, info);
                        }
                    }
                }
                // Cleared so reportEvent stops reporting for this song.
                currentMid = null;
            } else {
                logDebug("ignore onPlayEnd : isVideoPlayOver:" + isVideoPlayOver + " isLoopVideo:" + isLoopingVideo);
            }
        } else {
            logDebug("ignore onPlayEnd : isAudioPlayOver: " + isAudioPlayOver + " isLoopVideo:" + isLoopVideo);
        }
    }

    /**
     * The audio time wins even when video is playing, since the audio track is the reference
     * clock; 0 means nothing is playing.
     */
    @Override
    public long getTimeMs() {
        if (audioPlayer != null) {
            return audioPlayer.getPlaybackTime();
        }
        if (videoPlayer != null && videoPlayer.isPlaying()) {
            return videoPlayer.getCurrentTime();
        }
        return 0;
    }

    public long getAudioDuration() {
        return audioPlayer != null ? audioPlayer.getDuration() : 0L;
    }

    /**
     * Repeated values are ignored. Reaching 100 stops the audio timeout checker for good for this
     * song and records the finished download on the audio player.
     */
    private void updateAudioBufferPercent(int percent, String cause) {

        if (audioBufferPercent == percent) {
            return;
        }
        audioBufferPercent = percent;

        if (percent == 100) {
            Logger.info(TAG, "updateAudioBufferPercent: 100, cause: " + cause);
            if (audioTimeoutChecker != null) {
                audioTimeoutChecker.stop();
                audioTimeoutChecker = null;
            }
            updateAudioDownloadState();
        }
        final KtvPlayerListener k = this.callback;
        if (k != null) {
            k.onAudioBufferPercent(this, audioBufferPercent);
        }
    }

    /**
     * Reaching 100 stops the video timeout checker for this song; repeated values do not reach the
     * listener.
     */
    private void updateVideoBufferPercent(int percent) {

        if (videoBufferPercent == percent) {
            return;
        }
        videoBufferPercent = percent;

        if (percent == 100) {
            if (videoTimeoutChecker != null) {
                videoTimeoutChecker.stop();
                videoTimeoutChecker = null;
            }
        }
        final KtvPlayerListener k = this.callback;
        if (k != null) {
            k.onVideoBufferPercent(this, percent);
        }

    }

    /**
     * Always stops the old audio player first. It needs both a disk group and a current song;
     * without an audio data source the song is marked as having none, and isLoopVideo lets
     * checkPlayEnd finish on video alone.
     */
    private void createAudioPlayer(DiskFileGroup diskFileGroup, boolean autoStart) {
        stopAudioSpeaker();
        if (diskFileGroup != null && currentSong != null) {
            this.diskFileGroup = diskFileGroup;
            if (currentSong.getAudioData() == null) {
                Logger.debug(TAG, "getAudioData() == null");
                currentSong.setAudioData(new FileAudioData());
            }
            AudioDataSources source = AudioDataSourceFactory.INSTANCE.create(currentSong);
            if (source != null) {
                isLoopVideo = false;
                MixRequest mixRequest = MixRequest.create(currentMid, getTotalDuration());
                // A new callback per player keeps isPrepared per player, and the callbacks'
                // getPlayer checks let events from older players be ignored.
                audioCallback = new PlayerAudioCallback();
                AudioPlayer player = AudioPlayerManager.getInstance().createPlayer(audioCallback, playMode,
                        MediaProperties.getInstance().isOpenScore(), isCacheEnabled, mixRequest);
                audioPlayer = player;
                if (player == null) {
                    return;
                }

                MixRequest downloadRequest = player.getAddOns(MixRequest.class);
                if (downloadRequest != null) {
                    downloadRequest.setName(currentMid);
                }

                audioPlayer.setVolume(userVolume);
                audioPlayer.setMicVolume(micVolume);
                audioPlayer.setDataSource(source);
                applyAudioSource();
                audioPlayer.prepare();

                // autoStart is true only when there is no video to play, so with video the audio
                // waits paused for the first frame.
                if (!autoStart) {
                    audioPlayer.pause(null);
                } else {
                    audioPlayer.start();
                }

                if (audioTimeoutChecker != null) {
                    audioTimeoutChecker.start();
                }
            } else {
                isLoopVideo = true;
                Logger.error(TAG, "create audio speaker error dataSource is null!!");
            }
        }
    }

    /**
     * Turns KtvDisplay events into messages on the player's Looper, so display threads never touch
     * player state directly.
     */
    private class PlayerDisplayCallback extends KtvDisplayCallback {

        public PlayerDisplayCallback() {
            super(KtvPlayer.this.getLooper());
        }

        @Override
        protected void onRenderReady(KtvDisplay display, MediaPlayRequest request, VideoRender render) {
            // do nothing
        }

        @Override
        protected void onPlayStart(KtvDisplay display) {
            logDebug("onBeginDecode ");
            logDebug("KtvPlayerAudio onFirstFrameRender");
            KtvPlayer.this.postRender(MSG_VIDEO_BEGIN_DECODE);
        }

        @Override
        protected void onSize(KtvDisplay display, int width, int height) {
        }


        /**
         * Posts an audio resume only when the video is playing with a frame already shown;
         * otherwise nothing is posted.
         */
        @Override
        protected void onPause(KtvDisplay display) {
            if (videoPlayer.isPlaying() && isFirstFrameRendered) {
                logDebug("KtvPlayerAudio onResumeAudio");
                logDebug("call onResumeAudio from display");
                KtvPlayer.this.postEvent(MSG_AUDIO_RESUME);
            } else {
                logDebug("call onResumeAudio ignore");
            }
        }

        @Override
        protected void onResume(KtvDisplay display) {
            KtvPlayer.this.postEvent(MSG_AUDIO_PAUSE);
            logDebug("KtvPlayerAudio onPauseAudio");
        }

        @Override
        protected void onComplete(KtvDisplay display, MediaPlayRequest req, boolean error) {
            // Only a normal end of the current request counts as video over; errors go through
            // onError, and ends from an older request are dropped.
            if (!error && req == currentVideoSource) {
                KtvPlayer.this.postRender(MSG_VIDEO_PLAY_OVER);
            }
        }

        @Override
        public void onStop(KtvDisplay player) {
            new RenderCommand(MSG_VIDEO_RESUME).post();
        }

        /**
         * Drops any pending audio pause or resume and posts a resume command instead.
         */
        @Override
        protected void onBuffering(KtvDisplay display) {
            KtvPlayer.this.removeDelayed(MSG_AUDIO_PAUSE);
            KtvPlayer.this.removeDelayed(MSG_AUDIO_RESUME);
            KtvPlayer.this.postCommand(MSG_RESUME);
        }

        @Override
        protected void onError(KtvDisplay display, Throwable tr) {
            logDebug("onError = " + Log.getStackTraceString(tr));
            new RenderCommand(MSG_VIDEO_RENDER_ERROR, tr).post();
        }

        /**
         * Buffering changes become render messages, handled by performVideoBufferingStart and
         * onVideoBufferingEnd.
         */
        @Override
        protected void onStateChange(KtvDisplay display, boolean buffering, boolean async, boolean playing, String reason) {
            if (buffering) {
                logDebug("KtvPlayerAudio onBuffering true " + reason);
                new RenderCommand(MSG_VIDEO_BUFFER_START, async, playing).post();
            } else {
                logDebug("KtvPlayerAudio onBuffering false " + reason);
                new RenderCommand(MSG_VIDEO_BUFFER_END, async, playing).post();
            }
        }

        @Override
        protected void onSeek(KtvDisplay display, long progress) {
            new RenderCommand(MSG_VIDEO_PLAYBACK_SEEK, progress).post();
        }

        /**
         * The display's position value is used directly as the video buffer percent.
         */
        @Override
        protected void onIndex(KtvDisplay display, int position) {
            updateVideoBufferPercent(position);
        }

        @Override
        protected void onOffset(KtvDisplay display, int left, int top) {
            new RenderCommand(MSG_VIDEO_SIZE_CHANGE, left, top).post();
        }
    }

    /**
     * Each call posts a new delayed start; pauseAudioSpeakerInternal removes pending ones.
     */
    private void scheduleAvSyncStart() {
        final long delaySyncTimerMsgMillis = DELAY_SYNC_TIMER_MSG_MILLIS;
        logDebug("delay start AVSyncTimer: " + delaySyncTimerMsgMillis);
        new RenderCommand(MSG_AV_SYNC_START).post(delaySyncTimerMsgMillis);
    }

    /**
     * Also stops drift checks and drops any pending sync start, so a paused song produces no sync
     * events.
     */
    private void pauseAudioSpeakerInternal() {
        logDebug("KtvPlayerAudio pauseAudioSpeakerInternal");
        removeDelayed(MSG_AUDIO_FADE_VOLUME);
        if (audioPlayer != null) {
            AudioDevicesManager.getInstance().fakeExitPlay();
            audioPlayer.pause(pauseReason);
        }
        removeRender(MSG_AV_SYNC_START);
        if (syncChecker != null) {
            syncChecker.stop();
        }
    }

    /**
     * Cancels any running chain before building a new one, so only the newest song's steps can
     * call back.
     */
    private void executePlayRequestInternal() {
        if (executeChain != null) {
            executeChain.cancel();
            executeChain = null;
        }
        updateCacheCount();
        logDebug("executePlayRequestInternal isResume=" + isResumed);
        executeChain = createPlayRequestChain();
        executeChain.execute();
    }

    /**
     * Steps run in list order: the record-audio permission first, then the media step.
     */
    private ExecutionContext createPlayRequestChain() {
        List<ExecutionStep> steps = new ArrayList<>();
        steps.add(new PermissionStep("android.permission.RECORD_AUDIO"));
        steps.add(new MediaStep());
        ExecutionContext chain = new ExecutionContext(currentSong, getLooper(), steps, this, playMode);
        chain.setPreloadDone(isPreloadDone);
        return chain;
    }

    /**
     * Releasing the disk group balances the acquire done in onFinish; the field is cleared so it
     * is not released twice.
     */
    private void releaseDownloadResources() {
        if (executeChain != null) {
            executeChain.cancel();
            executeChain = null;
        }
        if (diskFileGroup != null) {
            diskFileGroup.release();
            diskFileGroup = null;
        }
    }

    /**
     * Copies the chain's download-done flag onto the audio player's AudioExtendInfo add-on,
     * creating the add-on if needed.
     */
    private void updateAudioDownloadState() {
        if (executeChain != null && audioPlayer != null) {
            logDebug("updateAudioDownloadState isDownloadDone: " + executeChain.isDownloadDone());
            final AudioPlayer ap = audioPlayer;
            // The get, change and put run under one class-wide lock so concurrent updates of the
            // add-on do not interleave.
            synchronized (AudioExtendInfo.class) {
                AudioExtendInfo audioExtend = ap.getAddOns(AudioExtendInfo.class);
                if (audioExtend == null) {
                    audioExtend = new AudioExtendInfo();
                }
                audioExtend.isDownloadDone = executeChain.isDownloadDone();
                audioPlayer.putAddOns(audioExtend);
            }
        }
    }

    /**
     * Audio starvation forces a full pause of video and audio, and listeners see buffering until
     * the audio buffer end event.
     */
    private void performAudioBufferingStart(DelayedEvent e) {
        if (!isStopped && audioPlayer != null) {
            isBufferingStalled = true;
            notifyBuffering(true, "performAudioBufferingStartInternal");
            pauseInternal(true);
            reportEvent(7);
        }
    }

    /**
     * Drives position updates while a still picture is shown instead of video, using the audio
     * clock.
     */
    private class BufferProgressHandler implements UpdateTimer.UpdateListener {
        private int lastBufferPercent = -1;

        @Override
        public boolean onHandleUpdateTime() {
            final AudioPlayer audioPlayer = KtvPlayer.this.audioPlayer;
            if (audioPlayer != null) {
                final long audioDuration = audioPlayer.getDuration();
                final long currentTimeMs = audioPlayer.getCurrentTime();
                if (audioDuration > 0) {
                    notifyPlayPosition(KtvPlayer.this, (int) currentTimeMs, (int) audioDuration);
                    // Computes the play percentage, for example 30000 of 120000 ms gives 25; on
                    // each change it reports the video buffer as 100, and updateVideoBufferPercent
                    // drops the repeats.
                    int index = (int) ((1.0f * currentTimeMs / audioDuration) * 100);
                    if (index <= 0) {
                        index = 0;
                    }

                    if (index >= 100) {
                        index = 100;
                    }
                    if (lastBufferPercent != index) {
                        lastBufferPercent = index;

                        updateVideoBufferPercent(100);
                    }

                } else {
                    notifyPlayPosition(KtvPlayer.this, 0, 0);
                    updateVideoBufferPercent(100);
                }
            }
            return true;
        }

        @Override
        public Looper accept(UpdateTimer timer) {
            return KtvPlayer.this.getLooper();
        }
    }

    /**
     * Normal position updates: audio time when audio is playing, or video time when the song has
     * no audio player.
     */
    private class SyncProgressHandler implements UpdateTimer.UpdateListener {

        @Override
        public boolean onHandleUpdateTime() {
            final KtvDisplay video = videoPlayer;
            final AudioPlayer audio = audioPlayer;
            if (video != null && audio != null && audio.isPlaying()) {
                final long a = audio.getCurrentTime();
                notifyPlayPosition(KtvPlayer.this, (int) a, (int) audio.getDuration());
            } else if (audioPlayer == null && video != null && video.isPlaying()) {
                final long v = video.getCurrentTime();
                notifyPlayPosition(KtvPlayer.this, (int) v, (int) video.getDuration());
            }
            return true;
        }

        @Override
        public Looper accept(UpdateTimer timer) {
            return KtvPlayer.this.getLooper();
        }
    }

    /**
     * Any position update after the download has finished marks the audio buffer 100, which also
     * stops the audio timeout checker.
     */
    private void notifyPlayPosition(KtvPlayer player, int currentTime, int totalTime) {
        if (executeChain != null) {
            if (executeChain.isDownloadDone()) {
                updateAudioBufferPercent(100, "notifyPlayPositionChange");
            }
        }
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onPlayPositionChanged(player, currentTime, totalTime);
        }
    }

    /**
     * Callbacks from one AudioPlayer. Each handler first checks that its player is still the
     * current one, so a replaced player's late events are dropped.
     */
    private class PlayerAudioCallback extends AudioCallback {
        private boolean isPrepared = false;

        /**
         * While the video plays, its position is the audio player's clock, keeping audio in step
         * with the picture.
         */
        @Override
        public long onGetClockCurrentTime() {
            final KtvDisplay video = videoPlayer;
            if (video != null && video.isPlaying()) {
                return video.getCurrentTime();
            }
            return super.onGetClockCurrentTime();
        }

        @Override
        public void onPrepareStart() {
            super.onPrepareStart();
            isPrepared = false;
        }

        @Override
        public void onPrepareEnd() {
            super.onPrepareEnd();
            isPrepared = true;
            reportEvent(6);
            new DelayedEvent(MSG_AUDIO_PLAY_READY).post();
        }

        @Override
        public void onPlayMediaMetaReady() {
            super.onPlayMediaMetaReady();
            if (audioPlayer != getPlayer()) {
                logDebug("onPlayMediaMetaReady speaker change ignore!");
                return;
            }
            logDebug("onPlayMediaMetaReady");
            new DelayedEvent(MSG_AUDIO_PREPARED, getPlayer().getDuration()).post();
        }

        @Override
        public void onPlayStart() {
            super.onPlayStart();
            if (audioPlayer != getPlayer()) {
                logDebug("onPlayStart speaker change ignore!");
                return;
            }
            logDebug("onPlayStart");
            new DelayedEvent(MSG_AUDIO_PLAY_START, getPlayer().getDuration()).post();
        }

        @Override
        public void onPlayStop(Object reason) {
            super.onPlayStop(reason);
            if (audioPlayer != getPlayer()) {
                logDebug("onPlayStop speaker change ignore!");
                return;
            }
            // A stop in the ERROR state is an error; any other stop is a normal end of audio.
            boolean isError = getPlayer().getState().match(PlayState.ERROR);
            if (isError) {
                logDebug(reason + ", delete invalid cache: " + currentMid);
                // An end-of-file check failure deletes the song's cached group so the next try
                // downloads it again.
                if (reason != null && reason.toString().contains("checkEof") && currentSong != null) {
                    ResourceDownloader.get().deleteGroup(currentSong.getResourceGroupId());
                }
                PlayException e = new PlayException(-1004, reason != null ? reason.toString() : null);
                new DelayedEvent(MSG_AUDIO_ERROR, e).post();
            } else {
                logDebug("onPlayStop isError = " + isError + ", isEof = UNKNOWN");
                // The player is passed along so MSG_AUDIO_PLAY_OVER can ignore the stop if another
                // player has replaced it meanwhile.
                new DelayedEvent(MSG_AUDIO_PLAY_OVER, getPlayer()).post();

                if (MediaProperties.getInstance().isSupportOutput()) {
                    RenderScreenCenter.getInstance().release(currentRenderScreen());
                }
            }
        }

        @Override
        public void onPlayError(PlayException e) {
            super.onPlayError(e);
            if (audioPlayer != getPlayer() || isStopped) {
                logDebug("audio onPlayerError speaker change ignore!");
                return;
            }
            logDebug("audio onPlayerError " + Log.getStackTraceString(e));
            // Errors before prepare finishes are retried by replaying the song; errors after
            // prepare are reported at once.
            if (!isPrepared) {
                synchronized (playErrors) {
                    playErrors.add(e);
                    // With PREPARE_RETRY_MAX 3 the count goes 3 to 2 (retry), 2 to 1 (retry), then
                    // 1 to 0, so the third early error is reported.
                    boolean retry = retryCount.decrementAndGet() > 0;
                    if (retry) {
                        logDebug("retry replay");
                        replayCurrent();
                        return;
                    }
                }
            }
            new DelayedEvent(MSG_AUDIO_ERROR, e).post();
        }

        @Override
        public void onSeekComplete(long timeMs) {
            super.onSeekComplete(timeMs);
            logDebug("onSeekComplete seek = " + timeMs);
            final KtvPlayerListener k = callback;
            if (k != null) {
                k.onSeekComplete(timeMs);
            }
        }

        /**
         * Asked by the audio player whether to wait for data. It returns true while the chain's
         * download is unfinished, and false once it is done or when no DownloadRequest exists.
         */
        @Override
        public boolean onCheckAudioBuffering() {
            final DownloadRequest downloadRequest = (DownloadRequest) executeChain.getAddOn(DownloadRequest.class);
            if (downloadRequest == null) {
                return false;
            }
            // The buffering end is posted only once per wait, guarded by isWaitingAudioBuffer.
            if (executeChain.isDownloadDone()) {
                if (isWaitingAudioBuffer) {
                    logDebug("Audio buffering success ......");
                    isWaitingAudioBuffer = false;
                    executeChain.setBuffering(false);
                    updateAudioBufferPercent(100, "onCheckAudioBuffering");
                    new DelayedEvent(MSG_AUDIO_BUFFER_END).post();
                }

                return false;
            } else {
                // Each waiting check restarts the audio timeout checker, so a download that stops
                // moving becomes a timeout error.
                logDebug("onCheckAudioBuffering ......");
                isWaitingAudioBuffer = true;
                if (audioTimeoutChecker != null) {
                    audioTimeoutChecker.start();
                }
                executeChain.setBuffering(true);
                new DelayedEvent(MSG_AUDIO_BUFFER_START).post();
                ReportEventBuilder.INSTANCE.newEvent(REPORT_PLAY_BUFFERING).withCommonParams()
                        .putParams(buildReportParams()).report(0, null);

                return true;
            }
        }

        private Map<String, String> buildReportParams() {
            final Map<String, String> report = new HashMap<>();
            final SongInfoModel song = currentSong;
            if (song == null) {
                return report;
            }
            report.put(SONG_MID, song.getMid());
            report.put(SONG_NAME, song.getSongName());
            report.put(PLAYED_TIME, String.valueOf(getTimeMs()));

            report.put(SONG_TYPE, String.valueOf(song.getPlayType()));
            report.put(DURATION, String.valueOf(song.getDuration() * 1000L));
            report.put(APP_ONLY, String.valueOf(song.getAppOnly()));
            report.put(IS_OFFLINE_DOWNLOAD, String.valueOf(song.isOfflineDownload()));
            report.put(IS_OFFLINE_PLAY, String.valueOf(song.isOfflinePlay()));
            return report;
        }
    }

    /**
     * A null request is ignored. The request is stored as currentVideoSource before playing so
     * completion callbacks can be matched to it, and the picture timer is attached to the new
     * render.
     */
    private KtvPlayer playVideoInternal(MediaPlayRequest request, boolean autoStart) {
        logDebug("playVideoInternal " + request);
        if (request == null) {
            return this;
        }
        request.setRenderType(currentRenderScreen());
        request.setPrepareAsync(true);
        request.setAutoStart(autoStart);
        currentVideoSource = request;
        videoPlayer.setRequest(request);
        videoPlayer.play();
        renewPictureTimer().attach(videoPlayer.getRender());
        return this;
    }

    /**
     * The old timer is released before the new one is made, so at most one picture timer exists.
     */
    private UpdateTimer renewPictureTimer() {
        if (pictureTimer != null) {
            MediaPlayerUtils.release(pictureTimer);
        }
        pictureTimer = new UpdateTimer(1000L);
        return pictureTimer;
    }

    /**
     * Uses the screen set with setRenderScreen, or KTV when none is set.
     */
    private RenderType currentRenderScreen() {
        if (this.renderScreenType != null) {
            return this.renderScreenType;
        }
        return RenderType.KTV;
    }

    /**
     * Returns the music stream level as a fraction, for example 6 of 15 gives 0.4, or -1 when the
     * stream reports no maximum.
     */
    private float getSystemVolumeRatio() {
        final float ratio = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (ratio <= 0) {
            return -1;
        }
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / ratio;
    }

    /**
     * A user volume of 0 or more wins. Otherwise 95 percent of the system level is used, 0.38 for
     * a 0.4 ratio, or 0.9 when the system level is unknown.
     */
    private float getMaxVolume() {
        if (userVolume >= 0) {
            return userVolume;
        }
        final float systemRatio = getSystemVolumeRatio();
        return systemRatio < 0 ? 0.9f : systemRatio * 0.95f;
    }

    /**
     * Saves the video position, audio decoder position and resume state, then waits for a surface
     * through RenderScreenCenter.
     */
    private void savePlayStack() {
        playStack = new PlayStack();
        final KtvDisplay videoPlayer = this.videoPlayer;
        if (videoPlayer != null) {
            playStack.videoPositionMs = videoPlayer.getCurrentTime();
        }
        final AudioPlayer ap = this.audioPlayer;
        if (ap != null) {
            playStack.audioPositionMs = ap.getDecoderPosition();
        }
        playStack.wasResumed = isResumed;
        RenderScreenCenter.getInstance().addListener(playStack);
        logDebug("savePlayStack " + playStack);
    }

    /**
     * Replaces any old progress timer; SyncProgressHandler is attached once here, and the tick is
     * scheduled later.
     */
    private void initProgressTimer() {
        if (progressTimer != null) {
            MediaPlayerUtils.release(progressTimer);
        }
        progressTimer = new UpdateTimer(1000L);
        progressTimer.attach(progressListener);
    }

    /**
     * Ignored after stop or for a replaced chain. If the stats reporter maps the error to an
     * action, the listener gets onPlayErrorAction instead of onPlayError.
     */
    @Override
    public void onExecuteFail(ExecutionContext chain, ExecutionStep step, Throwable error) {
        if (isStopped) {
            return;
        }
        if (executeChain != chain) {
            return;
        }
        final KtvVideoListener reporter = statsReporter;
        if (reporter != null) {
            KtvVideoError action = reporter.handleError(this, error);
            if (action != null) {
                final KtvPlayerListener k = callback;
                if (k != null) {
                    k.onPlayErrorAction(this, action, error);
                }
                return;
            }
        }
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onPlayError(this, error);
        }
        logDebug("onExecuteFail " + step + " error = " + error);
    }

    /**
     * Turns step progress into overall progress. With 2 steps, step index 1 at 50 percent gives 1
     * × 50 + 50 × 0.5 = 75 percent, posted as MSG_UPDATE_PROGRESS.
     */
    @Override
    public void onExecuteProgress(ExecutionContext chain, int index, int count, int progress) {
        logDebug("onExecuteProgress progress ->" + progress);
        if (index < 0) {
            index = 0;
        }
        float stepRatio = 1.0f / count;
        Integer percent = (int) (index * stepRatio * 100.0f + stepRatio * 100.0f * progress / 100.0f);
        new PlayCommand(MSG_UPDATE_PROGRESS, percent).post();
        ExecutionStep step = chain.getStep(index);
        // A download that finishes while audio waits ends the wait here as well as in
        // onCheckAudioBuffering.
        if (isWaitingAudioBuffer && step instanceof ExecutionStep && progress == 100 && audioBufferPercent == 100) {
            logDebug("onExecuteProgress " + step);
            isWaitingAudioBuffer = false;
            new DelayedEvent(MSG_AUDIO_BUFFER_END).post();
        }
    }

    /**
     * Marks the audio buffer with the share of finished steps when a step starts, for example 50
     * percent when step 1 of 2 starts.
     */
    @Override
    public void onExecuteStart(ExecutionContext chain, ExecutionStep step) {
        super.onExecuteStart(chain, step);
        logDebug("onExecuteStart " + step);
        if (chain.getStepCount() > 0) {
            float count = chain.getStepCount();
            int index = executeChain.getCurrentIndex();
            updateAudioBufferPercent((int) (1.0f / count * (index < 0 ? 0 : index) * 100.0f), "onExecuteStart");
        }
    }

    /**
     * Runs when the current chain completes. It acquires the song's disk group, builds the audio
     * player, holds audio paused, resets the retry count, then picks the video: the loop request
     * when the song has no URL, the song's MV, or the cover picture.
     */
    @Override
    public void onFinish(ExecutionContext chain) {
        logDebug("onFinish chain " + chain.getDescription());
        if (executeChain != chain) {
            return;
        }
        if (!isStopped) {
            SongInfoModel model = currentSong;
            if (model != null) {
                new LyricEvent(1, model.mMvHasLyric, pendingSource).post();
                mvCoverImage = currentSong.getMvCoverImage();
                mvHasLyricFlag = currentSong.isMvHasLyric();
                currentMid = currentSong.getMid();
                String videoUrl = currentSong.getVideoUrl();
                List<?> backUpVideoUrls = currentSong.getBackUpVideoUrls();
                logDebug("errorReplaceImageUrl : " + mvCoverImage);
                logDebug("videoUri: " + videoUrl + " backupVideoUris: " + backUpVideoUrls.size());
                DiskFileGroup group = ResourceDownloader.get().getDiskFileGroup(currentSong.getResourceGroupId());
                // Without a disk group no audio player is created, and the video request built
                // below has no cache group to use.
                if (group != null) {
                    group.acquire();
                    // Audio starts by itself only for songs with neither a video URL nor backup
                    // URLs.
                    createAudioPlayer(group, videoUrl == null && backUpVideoUrls.size() == 0);
                } else {
                    logDebug("onFinish  diskFileGroup = null");
                }
                // Audio is held here until the first video frame or the picture path resumes it.
                pauseAudioSpeakerInternal();
                logDebug("chain play video : " + videoUrl);
                reportEvent(1);
                synchronized (playErrors) {
                    retryCount.set(PREPARE_RETRY_MAX);
                    playErrors.clear();
                }
                currentVideoSource = null;
                MediaPlayRequest request;
                if (TextUtils.isEmpty(videoUrl) && getLoopVideoRequest() != null) {
                    request = getLoopVideoRequest();
                    isLoopingVideo = true;
                    Logger.debug(TAG, "queue not null " + request.getItems().size());
                } else if (!TextUtils.isEmpty(videoUrl)) {
                    request = createVideoRequest();
                    isLoopingVideo = false;
                } else {
                    request = null;
                }
                if (request != null) {
                    // The video starts by itself only when there is no audio player to wait for.
                    playVideoInternal(request, audioPlayer == null);
                    if (!isResumed) {
                        pause(null);
                    }
                    return;
                }
                // With no video at all, the queued song's cover is shown and audio starts through
                // performPictureShowInternal.
                new PlayCommand(MSG_PLAYER_BEGIN_SHOW_PICTURE, pendingSource.getMvCoverImage()).post();
                if (!isResumed) {
                    pause(null);
                }
            }
        }
    }

    /**
     * Audio time and duration when an audio player exists, otherwise zeros. If the audio player
     * throws, the video time and song duration are used instead.
     */
    public final PlayTime getPlayProgress() {
        try {
            final AudioPlayer ap = audioPlayer;
            if (ap != null) {
                playProgress.set(ap.getCurrentTime(), getAudioDuration());
            } else {
                playProgress.reset();
            }
        } catch (Throwable e) {
            playProgress.setCurrentTime(0L);
            final KtvDisplay video = videoPlayer;
            if (video != null) {
                playProgress.set(video.getCurrentTime(), getSongDuration());
            }
        }
        return playProgress;
    }

    /**
     * Returns null for a song that disables MV; otherwise the queued loop request, which may also
     * be null.
     */
    public MediaPlayRequest getLoopVideoRequest() {
        SongInfoModel model = currentSong;
        if (model != null && !model.isEnableMV()) {
            return null;
        }
        return queuedVideoSource;
    }

    /**
     * Stops only the video; audio keeps playing over the cover picture.
     */
    public void stopMovie() {
        if (currentSong == null) {
            return;
        }
        Logger.info(TAG, "call stopMovie from outside");
        if (videoPlayer != null) {
            videoPlayer.stop();
        }
        new PlayCommand(MSG_PLAYER_BEGIN_SHOW_PICTURE, mvCoverImage).post();
    }

    /**
     * Prefers the audio player's session, then the display's, and 0 when neither exists.
     */
    public int getAudioSessionId() {
        final AudioPlayer ap = audioPlayer;
        int sessionId;
        if (ap != null) {
            sessionId = ap.getSessionId();
        } else {
            final KtvDisplay video = videoPlayer;
            sessionId = video != null ? video.getAudioSessionId() : 0;
        }
        return sessionId;
    }

    /**
     * Audio duration when known, otherwise getSongDuration.
     */
    public long getTotalDuration() {
        long duration = getAudioDuration();
        return duration <= 0L ? getSongDuration() : duration;
    }

    /**
     * The video's own duration, or the song's duration in seconds times 1000 when the video
     * reports 0; for example 215 becomes 215000 ms.
     */
    public long getSongDuration() {
        long duration = videoPlayer.getDuration();
        SongInfoModel model = currentSong;
        long songDuration = model != null ? model.getDuration() * 1000L : 0L;
        return duration == 0L ? songDuration : duration;
    }

    public Handler getHandler() {
        return commandHandler;
    }

    public void setBufferTimesLimit(int limit) {
        bufferTimesLimit = limit;
    }

    public boolean isPlayOnReady() {
        return playOnReady;
    }

    /**
     * Dropping the pending replay first keeps only one replay queued.
     */
    public void replayCurrent() {
        logDebug("call replay ");
        playStartTime = System.currentTimeMillis();
        removeCommand(MSG_REPLAY);
        new PlayCommand(MSG_REPLAY).post();
    }

    public final void playNext() {
        playNextBy("from outside");
    }

    /**
     * Removes a pending stop and start first, so a stop called just before start does not cancel
     * the new start.
     */
    public final void start() {
        removeCommand(MSG_STOP);
        playStartTime = System.currentTimeMillis();
        removeCommand(MSG_START);
        new PlayCommand(MSG_START).post();
    }

    public final int getPlayState() {
        return playState;
    }

    /**
     * True once a song, audio player and disk group are all loaded, whether or not playback is
     * paused.
     */
    public final boolean isPlaying() {
        return currentSong != null && audioPlayer != null && diskFileGroup != null;
    }

    public final boolean isResumed() {
        return isResumed;
    }

    /**
     * Ignored when already stopped; a pending resume is dropped so it cannot run after the stop.
     */
    public final void stop() {
        if (isStopped) {
            return;
        }
        logDebug("call stop()");
        removeCommand(MSG_RESUME);
        removeCommand(MSG_STOP);
        new PlayCommand(MSG_STOP).post();
    }

    public final PlayMode getPlayMode() {
        return playMode;
    }

    public final AudioDataSourceType getDataSourceType() {
        return dataSourceType;
    }

    public float getMicVolume() {
        return micVolume;
    }

    public float getUserVolume() {
        return userVolume;
    }

    /**
     * Drops queued chain runs, mode changes and replays so none of them restarts a song being torn
     * down.
     */
    private void cancelCurrentPlayRequest(String cause) {
        logDebug("cancelCurrentPlayRequest by " + cause);
        removeCommand(MSG_EXECUTE_PLAY_REQUEST_CHAIN);
        removeCommand(MSG_PLAY_MODE_CHANGE);
        removeCommand(MSG_REPLAY);
    }

    /**
     * Restarts the current song from its loaded resources without a new chain. It needs either an
     * audio player or a disk group, and seeks the video back to a saved PlayStack position when
     * one exists.
     */
    private void replayInternal(String cause) {
        logDebug("replayInternal by " + cause);
        if (this.audioPlayer == null && diskFileGroup == null) {
            return;
        }
        videoPlayer.stop();
        final AudioPlayer ap = this.audioPlayer;
        if (ap != null) {
            ap.stop();
        }
        if (diskFileGroup != null) {
            // Audio starts by itself only when there is no video to wait for.
            createAudioPlayer(diskFileGroup, currentVideoSource == null);
        }
        SongInfoObject source = pendingSource;
        if (source != null) {
            new LyricEvent(1, mvHasLyricFlag, source).post();
        }
        if (currentVideoSource != null) {
            // Video is replayed when MV is on or when there is no audio to carry the song;
            // otherwise the cover picture is shown.
            boolean openMv = isMvOpen || this.audioPlayer == null;
            logDebug("playVideoInternal  openMv = false");
            if (openMv) {
                playVideoInternal(currentVideoSource, this.audioPlayer == null);
            } else {
                new PlayCommand(MSG_PLAYER_BEGIN_SHOW_PICTURE, mvCoverImage).post();
            }
        } else {
            new PlayCommand(MSG_PLAYER_BEGIN_SHOW_PICTURE, mvCoverImage).post();
        }
        if (playStack != null && videoPlayer.getRender() != null) {
            videoPlayer.seekTo(playStack.videoPositionMs);
        }
        resumeInternal();
    }

    /**
     * Negative positions are ignored, and only the latest pending seek is kept.
     */
    public void seekTo(long position) {
        if (position < 0L) {
            return;
        }
        removeCommand(MSG_SEEK_PLAYBACK);
        new PlayCommand(MSG_SEEK_PLAYBACK, Long.valueOf(position)).post();
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }

    /**
     * The video only seeks while playing; the audio always seeks when it exists.
     */
    private void seekInternal(long position) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.seekTo(position);
        }
        final AudioPlayer ap = this.audioPlayer;
        if (ap != null) {
            ap.seek(position);
        }
    }

    private final void playNextBy(String cause) {
        logDebug("call playNext cause = " + cause);
        playStartTime = System.currentTimeMillis();
        new PlayCommand(MSG_PLAY_NEXT).post();
    }

    /**
     * Stops checkers, resets progress, stops the video, releases downloads and drops queued
     * requests.
     */
    private KtvPlayer stopCurrentPlayerInternal(String cause) {
        logDebug("call stop by " + cause);
        stopTimeoutCheckers();
        playProgress.reset();
        videoPlayer.stop();
        releaseDownloadResources();
        cancelCurrentPlayRequest("stopCurrentPlayerInternal");
        final AudioPlayer ap = this.audioPlayer;
        // The field is cleared before stop, so audio callbacks comparing audioPlayer with
        // getPlayer() no longer match this player.
        this.audioPlayer = null;
        currentSong = null;
        if (ap != null) {
            ap.stop();
        }
        return this;
    }

    /**
     * Preparing the same source object again does nothing; the song only plays after start or
     * playNext.
     */
    private void prepareDataSourceInternal(SongInfoObject source) {
        if (pendingSource == source) {
            logDebug("prepare source ignore by same");
            return;
        }
        pendingSource = source;
        logDebug("prepareDataSourceInternal isStarted = " + isStarted);
    }

    /**
     * If audio is neither playing nor STARTED, it is resumed with a fade or muted, after seeking
     * to the video time when drift reaches MediaProperties.getBufferSize. If it is already
     * running, only resume is called with resumeReason.
     */
    private void resumeAudioSpeakerInternal(String cause) {
        logDebug("KtvPlayerAudio resumeAudioSpeakerInternal " + cause);
        scheduleAvSyncStart();
        final AudioPlayer current = this.audioPlayer;
        if (current == null || !current.isPlaying()) {
            final AudioPlayer resuming = this.audioPlayer;
            if (resuming == null || !resuming.getState().match(PlayState.STARTED)) {
                // While the video is playing but has no frame yet, or is buffering, audio stays
                // paused.
                if (videoPlayer.isPlaying() && (!isFirstFrameRendered || isBuffering)) {
                    logDebug("KtvPlayerAudio ignore by isFirstFrameRendered = " + isFirstFrameRendered + ",isBuffering = " + isBuffering);
                    return;
                }
                final AudioPlayer target = this.audioPlayer;
                if (target != null) {
                    if (!isAudioOpen) {
                        target.setVolume(0.0f);
                    } else {
                        fadeChangeAudioVolume();
                    }
                    if (videoPlayer.isPlaying()) {
                        long videoTime = videoPlayer.getCurrentTime();
                        long audioTime = this.audioPlayer.getPlaybackTime();
                        // For example, with a buffer size of 300 ms, audio at 10000 and video at
                        // 10400 drift by 400, so audio seeks to 10400, unless the loop video
                        // plays.
                        if (Math.abs(audioTime - videoTime) >= MediaProperties.getInstance().getBufferSize()) {
                            logDebug("KtvPlayerAudio call seek timeAudio=" + audioTime);
                            logDebug("KtvPlayerAudio call seek timeVideo=" + videoTime);
                            if (!isLoopingVideo && videoTime > 0L && videoPlayer.isPlaying()) {
                                this.audioPlayer.seek(videoTime);
                            }
                        }
                    } else {
                        logDebug("KtvPlayerAudio ktvDisplay not Playing ");
                    }
                    this.audioPlayer.resume(null);
                }
                return;
            }
        }
        logDebug("KtvPlayerAudio audioSpeaker already resume");
        this.audioPlayer.resume(resumeReason);
    }

    public void setBufferPlaybackThreshold(long threshold) {
        this.bufferPlaybackThreshold = threshold;
    }

    /**
     * Audio is only paused and isResumed only cleared when the video reports that it paused.
     */
    private void pauseInternal(boolean force) {
        if (isStopped) {
            return;
        }
        if (videoPlayer.pause(force)) {
            pauseAudioSpeakerInternal();
            isResumed = false;
        }
        reportEvent(2);
    }

    public void setLoopMode(LoopMode loopMode) {
        Objects.requireNonNull(loopMode, "LoopMode can't be null!");
        this.loopMode = loopMode;
    }

    public void setPlayOnReady(boolean playOnReady) {
        this.playOnReady = playOnReady;
    }

    /**
     * Pending pause and resume are dropped so the latest call wins.
     */
    public final void pause(String reason) {
        if (isStopped) {
            return;
        }
        logDebug("call pause");
        removeCommand(MSG_PAUSE);
        removeCommand(MSG_RESUME);
        new PlayCommand(MSG_PAUSE, reason).post();
    }

    /**
     * Null is ignored. Off the player's Looper the listener is posted, and the handler calls this
     * method again on the Looper to set it.
     */
    public final void setCallback(KtvPlayerListener listener) {
        logDebug("call setCallback " + listener);
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == getLooper()) {
            callback = listener;
        } else {
            new PlayCommand(MSG_SET_CALLBACK, listener).post();
        }
    }

    /**
     * Video seeks are copied to the audio so both tracks move together.
     */
    private void performVideoPlaybackSeek(RenderCommand e) {
        if (audioPlayer != null) {
            logDebug("performVideoPlayBackSeekInternal " + e.time);
            audioPlayer.seek(e.time);
        }
    }

    private KtvPlayer notifyBuffering(boolean buffering, String cause) {
        return notifyBufferingInternal(buffering, false, cause);
    }

    /**
     * Resets progress to 0 of the new duration and marks it prepared; hasVideo tells the listener
     * whether a video request exists.
     */
    private void onAudioPrepared(long duration) {
        playProgress.set(0L, duration).markPrepared();
        if (callback != null) {
            KtvEvent info = new KtvEvent();
            info.duration = duration;
            info.hasVideo = currentVideoSource != null;
            callback.onAudioPrepared(this, info);
        }
    }

    /**
     * playState is only changed here when a listener is set.
     */
    private void notifyPlayStateChanged(boolean resumed) {
        final KtvPlayerListener k = callback;
        if (k != null) {
            if (!resumed) {
                playState = PLAY_STATE_PAUSED;
                k.onPause(this);
            } else {
                k.onResume(this);
                playState = PLAY_STATE_PLAYING;
            }
        }
    }

    public void setPlayMode(PlayMode mode) {
        setPlayMode(mode, false);
    }

    private void onVideoResume(RenderCommand e) {
        if (isLoopVideo) {
            playState = PLAY_STATE_PLAYING;
        }
    }

    /**
     * The same mode is ignored unless forced. The running chain gets the new mode at once, and
     * MSG_PLAY_MODE_CHANGE reloads the current song in full.
     */
    public boolean setPlayMode(PlayMode mode, boolean force) {
        logDebug("call setPlayMode " + mode);
        if (playMode == mode && !force) {
            return false;
        }
        playMode = mode;
        if (executeChain != null) {
            executeChain.setPlayMode(mode);
        }
        new PlayCommand(MSG_PLAY_MODE_CHANGE).post();
        return true;
    }

    /**
     * Only a change posts an event; the handler fades back in or mutes.
     */
    public void setAudioOpen(boolean open) {
        if (this.isAudioOpen == open) {
            return;
        }
        this.isAudioOpen = open;
        new DelayedEvent(MSG_AUDIO_OPEN_CHANGE).post();
    }

    public void setPreloadDone(boolean preloadDone) {
        this.isPreloadDone = preloadDone;
        Logger.info(TAG, "setPreloadDone: " + preloadDone);
    }

    /**
     * A change posts MSG_DATA_SOURCE_TYPE_CHANGE, which switches the track on the current audio
     * player.
     */
    public final void setDataSourceType(AudioDataSourceType type) {
        logDebug("call setDataSourceType " + type);
        if (dataSourceType == type) {
            logDebug("call setDataSourceType ignore " + type);
            return;
        }
        dataSourceType = type;
        new PlayCommand(MSG_DATA_SOURCE_TYPE_CHANGE).post();
    }

    public void setFadeDuration(long durationMs) {
        this.fadeDurationMs = durationMs;
    }

    public void setVolumeFadeEnabled(boolean enabled) {
        this.volumeFadeEnabled = enabled;
    }

    /**
     * Both the name and a RenderType built from it are kept; currentRenderScreen uses the type.
     */
    public void setRenderScreen(String renderScreen) {
        this.renderScreen = renderScreen;
        renderScreenType = new RenderType(renderScreen);
    }

    public void setCacheEnabled(boolean enabled) {
        this.isCacheEnabled = enabled;
    }

    /**
     * Only ends a stall started by audio buffering, then resumes through resumeInternal.
     */
    private void performAudioBufferingEnd(DelayedEvent e) {
        if (!isStopped && isBufferingStalled) {
            isBufferingStalled = false;
            notifyBuffering(false, "performAudioBufferingEndInternal");
            resumeInternal();
            reportEvent(8);
        }
    }

    /**
     * Null is ignored. This player becomes AudioPlayerManager's current player, and a still
     * pending prepare is replaced.
     */
    public final void prepare(SongInfoObject source) {
        logDebug("call prepare " + (source != null ? source.getSimpleInfo() : "NULL"));
        if (source == null) {
            return;
        }
        AudioPlayerManager.getInstance().setCurrentPlayer(this);
        removeCommand(MSG_PREPARE_DATA_SOURCE);
        new PlayCommand(MSG_PREPARE_DATA_SOURCE, source).post();
    }

    /**
     * Times and file paths are read from the audio player, so callers must build it before tearing
     * the player down. The accompaniment and mic paths are included only for a finished song.
     */
    private PlaySnapshotInfo buildSnapshot(boolean playFinish) {
        logDebug(AppConfig.getRuntimeInfo().describe());
        PlaySnapshotInfo info = new PlaySnapshotInfo();
        info.playMode = getPlayMode();
        if (audioPlayer != null) {
            info.currentTime = getPlayProgress().getCurrentTime();
            info.duration = getTotalDuration();
            MixRequest addOns = audioPlayer.getAddOns(MixRequest.class);
            if (addOns != null && playFinish) {
                info.accomFilePath = addOns.getAccompPath();
                info.micFilePath = addOns.getMicPath();
            }
        }
        String mid = currentMid;
        info.mid = mid == null ? "" : mid;
        SongInfoModel model = currentSong;
        if (model != null) {
            info.songName = model.getSongName();
            info.videoQuality = model.getVideoQuality();
            info.videoUri = model.getVideoUrl();
        }
        info.playFinish = playFinish;
        return info;
    }

    /**
     * The stats reporter needs a song mid. The global listener is told only in KTV mode: event 2
     * (pause) as state 2, event 6 (first frame or prepare end) as state 1; other events are not
     * forwarded.
     */
    private void reportEvent(int event) {
        final KtvVideoListener reporter = statsReporter;
        if (reporter != null) {
            String mid = currentMid;
            if (mid != null) {
                reporter.onPlayEvent(this, mid, event);
            }
        }
        if (globalListener != null && playMode == PlayMode.KTV) {
            int state = 2;
            if (event != 2) {
                if (event != 6) {
                    return;
                }
                state = 1;
            }
            globalListener.onKtvState(currentMid, state);
        }
    }

    /**
     * Runs public commands on the player's Looper.
     */
    @Override
    protected void onHandleCommand(int what, PlayCommand command) {
        switch (what) {
            case MSG_RESUME:
                logDebug(" MSG_RESUME ");
                resumeReason = (String) command.data;
                resumeInternal();
                resumeReason = null;
                notifyPlayStateChanged(true);
                break;
            case MSG_PAUSE:
                logDebug("MSG_PAUSE ");
                pauseReason = (String) command.data;
                pauseInternal(command.force);
                pauseReason = null;
                notifyPlayStateChanged(false);
                break;
            case MSG_STOP: {
                logDebug("MSG_STOP ");
                SongInfoObject song = currentSong;
                // The snapshot is built before stopInternal clears the song and audio player, so
                // it still holds the time and song details.
                PlaySnapshotInfo info = buildSnapshot(false);
                stopInternal();
                notifyStopped(info, song);
                break;
            }
            case MSG_PREPARE_DATA_SOURCE:
                logDebug("MSG_PREPARE_DATA_SOURCE source=" + command.source);
                prepareDataSourceInternal(command.source);
                break;
            case MSG_SEEK_PLAYBACK:
                seekInternal(((Long) command.data).longValue());
                break;
            case MSG_LYRIC_CHANGED:
                logDebug("MSG_LYRIC_CHANGED");
                notifyLyricChanged();
                break;
            case MSG_EXECUTE_PLAY_REQUEST_CHAIN:
                logDebug(" MSG_EXECUTE_PLAY_REQUEST_CHAIN ");
                executePlayRequestInternal();
                break;
            case MSG_START:
                logDebug("MSG_START ");
                startInternal();
                break;
            case MSG_PLAY_NEXT:
                logDebug("MSG_PLAY_NEXT ");
                playNextInternal(false, "MSG_PLAY_NEXT");
                break;
            case MSG_SET_CALLBACK:
                logDebug("MSG_SET_CALLBACK ");
                setCallback(command.listener);
                break;
            case MSG_PLAY_MODE_CHANGE: {
                logDebug("MSG_PLAY_MODE_CHANGE ");
                SongInfoObject song = currentSong;
                if (song != null) {
                    switchToPlayInternal(song, true, "play mode change");
                }
                break;
            }
            case MSG_REPLAY: {
                logDebug("MSG_REPLAY ");
                // When nothing is loaded, replay reloads pendingSource from scratch; otherwise the
                // loaded song restarts in place.
                if (!isPlaying()) {
                    logDebug("replay not playing now!");
                    logDebug("replay force play " + pendingSource);
                    SongInfoObject source = pendingSource;
                    if (source != null) {
                        switchToPlayInternal(source, true, "call replay and nothing playing");
                    }
                    return;
                }
                logDebug("call replay internal");
                if (callback != null) {
                    callback.onPlayPrepare(this, pendingSource);
                }
                replayInternal(" cause by call replay");
                break;
            }
            case MSG_DATA_SOURCE_TYPE_CHANGE:
                logDebug("MSG_DATA_SOURCE_TYPE_CHANGE ");
                applyAudioSource();
                break;
            case MSG_RESTORE_PLAY_STACK:
                logDebug("MSG_RESTORE_PLAY_STACK ");
                // Replays, then resumes only if playback was running when the surface was lost,
                // and clears the stack so it is restored once.
                if (playStack != null) {
                    replayInternal(" cause by MSG_RESTORE_PLAY_STACK");
                    if (playStack.wasResumed) {
                        resume(null);
                    }
                    playStack = null;
                }
                break;
            case MSG_PLAYER_BEGIN_SHOW_PICTURE:
                logDebug(" MSG_PLAYER_BEGIN_SHOW_PICTURE ");
                performPictureShowInternal(command);
                // Position updates switch to the picture listener while a still image is shown.
                renewPictureTimer().attach(pictureListener);
                break;
            case MSG_UPDATE_PROGRESS:
                logDebug("MSG_UPDATE_PROGRESS ");
                updateAudioBufferPercent(((Integer) command.data).intValue(), "MSG_UPDATE_PROGRESS");
                break;
            default:
                break;
        }
    }

    private void reportError(Throwable error) {
        if (error != null) {
            reportAction(5, null);
        }
    }

    /**
     * Needs start to have been called, no stop, and a pending source; a missing source gives the
     * listener error 801. With checkPlayOver, both audio and video must be over first.
     */
    private void playNextInternal(boolean checkPlayOver, String cause) {
        logDebug("call playNextInternal " + cause);
        if (!isStarted) {
            logDebug("playNextInternal ignore by not isStarted");
            return;
        }
        if (isStopped) {
            logDebug("playNextInternal ignore by isStopped");
            return;
        }
        SongInfoObject source = pendingSource;
        if (source == null) {
            logDebug("play next ignore by source is null!");
            final KtvPlayerListener k = callback;
            if (k != null) {
                k.onPlayError(this, new PlayException(801, "Source is null"));
            }
            return;
        }
        if (checkPlayOver) {
            boolean audioOver = isAudioPlayOver;
            if (!audioOver || !isVideoPlayOver) {
                if (!audioOver) {
                    logDebug("playNext ignore because audio not play over!");
                } else {
                    logDebug("playNext ignore because video not play over!");
                }
                return;
            }
        }
        switchToPlayInternal(source, false, " play next");
    }

    /**
     * Pending resume and pause are dropped so the latest call wins.
     */
    public final void resume(String reason) {
        if (isStopped) {
            return;
        }
        logDebug("call resume()");
        removeCommand(MSG_RESUME);
        removeCommand(MSG_PAUSE);
        new PlayCommand(MSG_RESUME, reason).post();
    }

    /**
     * A null source ends playback with a finish snapshot without file paths. The same song, when
     * loaded and not forced, restarts in place; any other case stops the current song, resets
     * state and runs a new chain. Both paths end PREPARING and resumed.
     */
    private void switchToPlayInternal(SongInfoObject source, boolean force, String cause) {
        logDebug("call switchToPlayInternal playMode: " + playMode + ", song: " + source + ",cause = " + cause + ", force = " + force);
        if (source == null) {
            if (callback != null) {
                PlaySnapshotInfo info = buildSnapshot(true);
                info.accomFilePath = null;
                info.micFilePath = null;
                callback.onPlayEnd(this, info);
            }
            return;
        }
        if (source.equals(currentSong) && !force && isPlaying()) {
            logDebug("call replay onPlayPrepare");
            isAudioPlayOver = false;
            isVideoPlayOver = false;
            isFirstFrameRendered = false;
            audioBufferPercent = -1;
            currentMid = null;
            playProgress.reset();
            createTimeoutCheckers();
            if (callback != null) {
                callback.onPlayPrepare(this, source);
            }
            replayInternal(" cause by switchToPlayInternal");
        } else {
            // A song cut off before both sides finished still gets onPlayEnd, with a non-finish
            // snapshot, when an audio player and listener exist.
            if ((!isAudioPlayOver || !isVideoPlayOver) && currentSong != null) {
                final AudioPlayer ap = this.audioPlayer;
                if (ap != null && callback != null) {
                    MixRequest addOns = ap.getAddOns(MixRequest.class);
                    logDebug("notify callback onPlayEnd switchToPlayInternal");
                    reportAction(4, null);
                    callback.onPlayEnd(this, buildSnapshot(false));
                }
            }
            // Teardown happens before the flags are reset and before currentSong is set, so the
            // old song's state does not carry over.
            stopCurrentPlayerInternal(cause);
            isAudioPlayOver = false;
            isVideoPlayOver = false;
            isFirstFrameRendered = false;
            audioBufferPercent = -1;
            videoBufferPercent = -1;
            currentMid = null;
            playProgress.reset();
            if (callback != null) {
                logDebug("notify callback onPlayPrepare");
                callback.onPlayPrepare(this, source);
            }
            // Listeners see buffering and 0 percent until the new chain and first frame arrive.
            notifyBuffering(true, "switchToPlayInternal");
            updateAudioBufferPercent(0, "switchToPlayInternal");
            currentSong = source;
            createTimeoutCheckers();
            new PlayCommand(MSG_EXECUTE_PLAY_REQUEST_CHAIN).post();
        }
        playState = PLAY_STATE_PREPARING;
        resumeInternal();
    }

    /**
     * After a stop the video counts as over and audio as not over, so a late video end alone
     * cannot end the song again.
     */
    private void notifyStopped(PlaySnapshotInfo info, SongInfoObject song) {
        isResumed = false;
        isVideoPlayOver = true;
        isAudioPlayOver = false;
        logDebug("onPlayEnd ");
        if (pendingSource == null) {
            logDebug("target is null play list is play over ");
            if (callback != null) {
                logDebug("notify callback onPlayEnd when play stop");
                reportAction(4, null);
                callback.onPlayEnd(this, info);
            }
        } else {
            reportEvent(4);
            logDebug("target not null should play next song current play = " + song);
            if (callback != null && song != null) {
                logDebug("notify callback onPlayEnd when play next song");
                reportAction(4, null);
                callback.onPlayEnd(this, info);
            }
        }
    }

    /**
     * Only a change, or force, reaches the listener. On buffering end with a finished download,
     * the audio buffer is marked 100 first.
     */
    private KtvPlayer notifyBufferingInternal(boolean buffering, boolean force, String cause) {
        logDebug("notifyBufferingInternal " + cause + ", isBuffering=" + buffering + ",isForce=" + force + ", cause: " + cause);
        if (this.isBuffering != buffering || force) {
            this.isBuffering = buffering;
            final KtvPlayerListener k = callback;
            if (k != null) {
                if (buffering) {
                    k.onBufferingStart(this);
                } else {
                    final ExecutionContext chain = executeChain;
                    if (chain != null && chain.isDownloadDone()) {
                        updateAudioBufferPercent(100, "notifyBufferingInternal");
                    }
                    callback.onBufferingEnd(this);
                }
            }
        }
        return this;
    }

    private void notifyVideoSizeChanged(RenderCommand e) {
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onVideoSizeChanged(this, e.width, e.height);
        }
    }

    /**
     * Runs display events on the player's Looper.
     */
    @Override
    protected void onHandleRender(int what, RenderCommand command) {
        switch (what) {
            case MSG_VIDEO_BEGIN_DECODE:
                logDebug("MSG_VIDEO_BEGIN_DECODE");
                performVideoBeginRender();
                break;
            case MSG_VIDEO_RENDER_ERROR:
                logDebug("MSG_VIDEO_RENDER_ERROR");
                handlePlayerError(command);
                break;
            case MSG_VIDEO_PLAY_OVER:
                logDebug("MSG_VIDEO_PLAY_OVER");
                isVideoPlayOver = true;
                checkPlayEnd();
                break;
            case MSG_VIDEO_RESUME:
                logDebug("MSG_VIDEO_RESUME");
                onVideoResume(command);
                break;
            case MSG_VIDEO_SIZE_CHANGE:
                logDebug("MSG_VIDEO_SIZE_CHANGE");
                notifyVideoSizeChanged(command);
                break;
            case MSG_AV_SYNC_START:
                logDebug("MSG_AV_SYNC_START");
                startAvSyncTimer();
                break;
            case MSG_VIDEO_BUFFER_START:
                logDebug("MSG_VIDEO_BUFFER_START");
                performVideoBufferingStart(command);
                break;
            case MSG_VIDEO_BUFFER_END:
                logDebug("MSG_VIDEO_BUFFER_END");
                onVideoBufferingEnd(command);
                break;
            case MSG_VIDEO_PLAYBACK_SEEK:
                logDebug("MSG_VIDEO_PLAYBACK_SEEK");
                performVideoPlaybackSeek(command);
                break;
            default:
                break;
        }
    }

    /**
     * Errors thrown while handling messages go to the listener, and are reported only when a
     * listener exists.
     */
    @Override
    protected void onHandleError(Throwable error) {
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onPlayError(this, error);
            reportError(error);
        }
    }

    /**
     * Only logs the lyric source and flag; 1 means the MV has lyrics.
     */
    @Override
    protected void onHandleLyric(int what, LyricEvent event) {
        Object source = event.source;
        if (source instanceof SongInfoModel) {
            logDebug("onPrepareLyricSource " + ((SongInfoModel) source).getSimpleInfo());
        } else {
            logDebug("onPrepareLyricSource " + event.source);
        }
        if (event.hasLyric == 1) {
            logDebug(" mv has lyric");
        } else {
            logDebug(" mv not has lyric!");
        }
    }

    /**
     * Runs audio player events on the player's Looper.
     */
    @Override
    protected void onHandleAudioEvent(int what, DelayedEvent event) {
        switch (what) {
            case MSG_AUDIO_RESUME:
                logDebug("MSG_AUDIO_RESUME");
                resumeAudioSpeakerInternal("MSG_AUDIO_RESUME");
                break;
            case MSG_AUDIO_PAUSE:
                logDebug("MSG_AUDIO_PAUSE");
                pauseAudioSpeakerInternal();
                break;
            case MSG_AUDIO_FADE_VOLUME: {
                float maxVolume = getMaxVolume();
                // Each step adds fadeVolumeStep; the first step jumps to minFadeVolume, for
                // example 0.03 becomes 0.1, as long as the target is above that floor.
                float volume = currentFadeVolume += fadeVolumeStep;
                float minVolume = minFadeVolume;
                if (maxVolume > minVolume && volume < minVolume) {
                    currentFadeVolume = minVolume;
                }
                long interval = fadeStepIntervalMs;
                if (interval <= 0L) {
                    interval = 30L;
                }
                // Overshooting the target clamps to it and ends the fade; otherwise the next step
                // is posted, after 30 ms when the interval is not positive. With steps of 0.03
                // from 0.1, about 28 steps reach 0.9.
                if (currentFadeVolume > getMaxVolume()) {
                    currentFadeVolume = getMaxVolume();
                } else {
                    postEventDelayed(MSG_AUDIO_FADE_VOLUME, interval);
                }
                final AudioPlayer ap = this.audioPlayer;
                if (ap != null) {
                    ap.setVolume(currentFadeVolume);
                }
                break;
            }
            case MSG_AUDIO_SEEK: {
                logDebug("MSG_AUDIO_SEEK");
                final AudioPlayer ap = this.audioPlayer;
                if (ap != null) {
                    ap.seek(event.value);
                }
                break;
            }
            case MSG_AUDIO_BUFFER_START:
                logDebug("MSG_AUDIO_BUFFER_START ");
                if (currentSong != null) {
                    getStatsListener().onBufferEvent(currentSong.mMid, 3, -1, -1, -1, -1, -1);
                    performAudioBufferingStart(event);
                }
                break;
            case MSG_AUDIO_BUFFER_END:
                logDebug("MSG_AUDIO_BUFFER_END ");
                if (currentSong != null) {
                    getStatsListener().onBufferEvent(currentSong.mMid, 4, -1, -1, -1, -1, -1);
                    performAudioBufferingEnd(event);
                }
                break;
            case MSG_AUDIO_ERROR: {
                logDebug("MSG_AUDIO_ERROR ");
                Throwable cause = event.error;
                Exception error;
                // A non-Exception cause is wrapped with the retry count and collected errors.
                if (cause instanceof Exception) {
                    error = (Exception) cause;
                } else {
                    error = new AudioPlayMultiTimeException(retryCount.get(), playErrors);
                }
                logDebug("error happen " + error);
                final KtvPlayerListener k = callback;
                // With a listener, the error is only reported and the song is not ended here;
                // without one, audio is marked over and the end check runs.
                if (k != null) {
                    try {
                        k.onPlayError(this, error);
                    } catch (Throwable ignored) {
                    }
                    break;
                }
                isAudioPlayOver = true;
                checkPlayEnd();
                break;
            }
            case MSG_AUDIO_PLAY_OVER:
                // A stop from a replaced player is ignored.
                if (this.audioPlayer != event.player) {
                    logDebug("MSG_AUDIO_PLAY_OVER speaker change ignore!");
                    break;
                }
                logDebug("MSG_AUDIO_PLAY_OVER");
                isAudioPlayOver = true;
                checkPlayEnd();
                break;
            case MSG_AUDIO_OPEN_CHANGE: {
                logDebug("MSG_AUDIO_OPEN_CHANGE");
                removeDelayed(MSG_AUDIO_FADE_VOLUME);
                final AudioPlayer ap = this.audioPlayer;
                if (ap == null) {
                    return;
                }
                // With audio open the volume fades back in; closed, it goes to 0 at once.
                if (isAudioOpen) {
                    fadeChangeAudioVolume();
                    break;
                }
                ap.setVolume(0.0f);
                break;
            }
            case MSG_AUDIO_PREPARED:
                logDebug("MSG_AUDIO_PREPARED " + event.value);
                onAudioPrepared(event.value);
                break;
            case MSG_AUDIO_VOLUME_CHANGE: {
                logDebug("MSG_AUDIO_VOLUME_CHANGE");
                final AudioPlayer ap = this.audioPlayer;
                if (ap != null) {
                    float volume = userVolume;
                    // An unset user volume (-1) leaves the player's volume alone.
                    if (volume >= 0.0f) {
                        ap.setVolume(volume);
                    }
                }
                break;
            }
            case MSG_AUDIO_MIC_VOLUME_CHANGE: {
                logDebug("MSG_AUDIO_MIC_VOLUME_CHANGE");
                final AudioPlayer ap = this.audioPlayer;
                if (ap != null) {
                    float volume = micVolume;
                    if (volume >= 0.0f) {
                        ap.setMicVolume(volume);
                    }
                }
                break;
            }
            case MSG_AUDIO_PLAY_READY:
                logDebug("MSG_AUDIO_PLAY_READY ");
                notifyAudioReady();
                break;
            case MSG_AUDIO_PLAY_START:
                logDebug("MSG_AUDIO_PLAY_START " + event.value);
                if (this.audioPlayer != null) {
                    long videoTime = videoPlayer.getCurrentTime();
                    long audioTime = this.audioPlayer.getPlaybackTime();
                    // More than 500 ms of drift at audio start moves the audio to the video time,
                    // for example audio 12000 and video 12800 gives a seek to 12800, unless the
                    // loop video plays or the video is stopped.
                    if (Math.abs(audioTime - videoTime) > 500L) {
                        logDebug("MSG_AUDIO_PLAY_START " + audioTime);
                        logDebug("MSG_VIDEO_PLAY_START " + videoTime);
                        if (!isLoopingVideo && videoPlayer.isPlaying()) {
                            this.audioPlayer.seek(videoTime);
                        }
                    }
                    performAudioPlayStart();
                    break;
                }
                logDebug("MSG_AUDIO_PLAY_START audioSpeaker is null");
                break;
            default:
                break;
        }
    }

    public void setLoopVideoRequest(MediaPlayRequest request) {
        queuedVideoSource = request;
    }

    /**
     * Shows a still image in place of the video, marking video over and a frame shown so audio can
     * play alone and the song can end on audio.
     */
    private void performPictureShowInternal(PlayCommand command) {
        isVideoPlayOver = true;
        isFirstFrameRendered = true;
        notifyBuffering(false, "performPictureShowInternal");
        logDebug("performPictureShowInternal isError: " + command.isError + ", msg: " + command.data);
        final KtvPlayerListener k = callback;
        if (k != null) {
            k.onShowPicture(this, (String) command.data, command.isError);
        }
        // Audio is prepared, resumed and started, then paused again if the user has paused.
        final AudioPlayer ap = this.audioPlayer;
        if (ap != null) {
            ap.prepare();
            resumeAudioSpeakerInternal("performPictureShowInternal");
            this.audioPlayer.start();
            if (!isResumed) {
                pauseAudioSpeakerInternal();
            }
        }
    }

    /**
     * The line array is not read; the listener is only told the lyrics changed for the current
     * song.
     */
    public void updateLyricLines(int[] lines) {
        new PlayCommand(MSG_LYRIC_CHANGED).post();
    }

    private void reportAction(int action, PlaySnapshotInfo info) {
        final KtvVideoListener reporter = statsReporter;
        if (reporter != null) {
            reporter.onPlayAction(this, action, info);
        }
    }

    public static KtvVideoListener getStatsListener() {
        return statsReporter;
    }

    /**
     * Falls back to 3000 ms for a zero or negative duration, so the fade interval stays positive.
     */
    private float getFadeDuration() {
        long duration = this.fadeDurationMs;
        return duration <= 0L ? 3000.0f : duration;
    }
}
