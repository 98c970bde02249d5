/*
 * Plays decoded PCM audio through an output device as an AudioPlayer for play modes 1 and 2.
 * Public calls only store values and post reusable task objects onto one static handler queue, so
 * setDataSource, prepare and start run in the order they were posted. While resumed, WriteTask
 * reads from the current source (and the mirror source, if set), passes the buffer through the
 * interceptor list, writes it to the output and posts itself again. Stop, release and
 * end-of-stream checks all lead to releaseInternal, and after that isExiting makes most calls
 * no-ops.
 */
package privinix.support.audio;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.karaoke.audiobasesdk.KaraMixer;
import com.tencent.karaoke.audiobasesdk.MixConfig;
import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.lordaren.ktv.audio.api.AudioCallbackDispatcher;
import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioExtendInfo;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioInterceptorDispatcher;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.audio.api.PlayState;
import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.source.AudioDataSourceType;
import com.lordaren.ktv.audio.source.AudioDataSources;
import com.lordaren.ktv.common.util.ByteBuffer;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import quavolix.common.utils.BaseTask;
import quavolix.common.utils.CollectionUtils;
import quavolix.common.utils.MediaPlayerUtils;
import privinix.support.audio.interceptor.AudioMixInterceptor;
import privinix.support.audio.AudioPcmFile;
import privinix.support.audio.interceptor.LoudnessBalanceInterceptor;
import privinix.support.audio.interceptor.MicPcmFile;
import privinix.support.audio.interceptor.OpenReceiverInterceptor;
import privinix.support.audio.interceptor.OutputInterceptor;
import privinix.support.audio.PcmFileWriter;
import privinix.support.audio.interceptor.ScoreInterceptor;
import privinix.support.audio.source.AccompMediaItem;
import privinix.support.audio.media.MediaItem;
import privinix.support.audio.utils.AudioLogger;
import privinix.support.audio.utils.AudioUtils;
import privinix.support.audio.utils.IoLooperHolder;

public class AudioSpeaker extends AudioPlayer {
    private static final AudioLogger LOG = new AudioLogger("AudioSpeaker", true);
    /**
     * One handler queue shared by every instance. All SpeakerTask subclasses run on it one at a
     * time, which is why most fields below are read and written without locking.
     */
    private static final IoLooperHolder taskQueue = new IoLooperHolder("Audio_output_cmd");
    /**
     * Latest constructed instance. release() and a completed stop clear it only while it still
     * points at that same object.
     */
    private static AudioSpeaker instance = null;
    /**
     * Makes the custom interceptors' onInit run once per process, however many players are
     * created.
     */
    private static AtomicBoolean interceptorsInitialized = new AtomicBoolean(false);
    private AudioConfig audioConfig;
    private AudioDevicesManager audioDevicesManager = AudioDevicesManager.getInstance();
    private AudioOutput audioOutput;
    private AudioParams audioParams;
    private AudioReceiver audioReceiver;
    /**
     * Bytes per read, set in PrepareTask to at most 16384.
     */
    private int bufferSize = 0;
    /**
     * Index 0 holds the ORIGINAL item and index 1 the ACCOMPANY item, and either entry may be
     * null. switchToSource indexes this list.
     */
    private List<MediaItem> sources = new ArrayList<>();
    private MediaItem currentSource = null;
    /**
     * When mirroring is on, this item is read first in every round and handed to
     * onInterceptPermanentAudioFrame.
     */
    private MediaItem mirrorSource = null;
    private boolean isPrepared = false;
    /**
     * Whether the last request was resume rather than pause. It starts true, so start() after
     * prepare begins playback.
     */
    private boolean resumed = true;
    /**
     * Cleared the first time the output head position reads above 0, which is when onPlayStart is
     * reported.
     */
    private boolean firstWrite = true;
    private boolean playing = false;
    /**
     * Volumes requested before the output exists. PrepareTask applies them only when greater than
     * 0, and -1 means none was given.
     */
    private float pendingVolume = -1.0f;
    private float pendingMicVolume = -1.0f;
    private boolean dataSourceSet = false;
    /**
     * Read by getters on caller threads, hence volatile. released also makes isExiting true.
     */
    private volatile boolean released = false;
    private volatile boolean releasing = false;
    private boolean openSystemOutput = false;
    private boolean mirrorEnabled = false;
    private boolean errorOccurred = false;
    private boolean eofReached = false;
    private boolean channelInterceptorEnabled = true;
    private boolean scoreEnabled = false;
    /**
     * Head position captured just before the output is closed. getPlaybackPosition returns it once
     * the player is released.
     */
    private int lastPlaybackPosition = 0;
    private boolean outputInterceptorEnabled = true;
    private AudioMixInterceptor channelInterceptor = new AudioMixInterceptor();
    private OpenReceiverInterceptor preProcessInterceptor = new OpenReceiverInterceptor();
    private ScoreInterceptor scoreInterceptor = new ScoreInterceptor();
    private LoudnessBalanceInterceptor pcmLogInterceptor = new LoudnessBalanceInterceptor();
    /**
     * Log budgets: after each resume, the first 15 writes and the first 10 reads are logged.
     * Logging then stops until the next resume resets both counters.
     */
    private AtomicInteger writeCount = new AtomicInteger(15);
    private AtomicInteger readCount = new AtomicInteger(10);
    private AudioFrame audioFrame = new AudioFrame();
    /**
     * Sum of the jumps made by seeks. getPlaybackTime adds it to the time derived from the output.
     */
    private long seekOffset = 0;
    private boolean positionEnabled = false;
    /**
     * Each task object is reused. Starting one removes its pending copy from the queue first, so
     * at most one copy of each is ever queued.
     */
    private SetDataSourceTask setDataSourceTask = new SetDataSourceTask();
    private CheckPlayTask checkPlayTask = new CheckPlayTask();
    private ReleaseTask releaseTask = new ReleaseTask();
    private PrepareTask prepareTask = new PrepareTask();
    private PauseTask pauseTask = new PauseTask();
    private StopTask stopTask = new StopTask();
    private ResumeTask resumeTask = new ResumeTask();
    private WriteTask writeTask = new WriteTask();
    private SeekTask seekTask = new SeekTask();
    private MicVolumeTask micVolumeTask = new MicVolumeTask();
    private PositionTask positionTask = new PositionTask();
    private KaraMixer karaMixer;
    private MixConfig mixConfig;
    private VolumeTask volumeTask = new VolumeTask();
    protected final AudioCallbackDispatcher callbackDispatcher = new AudioCallbackDispatcher(this);
    protected final AudioInterceptor interceptorDispatcher = new AudioInterceptorDispatcher(this);
    private OutputInterceptor audioOutputInterceptor = new OutputInterceptor();
    /**
     * Last time read from the current source. It is returned after exit, when the source may
     * already be closed.
     */
    private long cachedDuration = 0;

    /**
     * Builds the interceptor list before construction. Only play mode 2 gets the PCM capture
     * writers (when saving input PCM and a request is present) plus the interceptors from the
     * custom factories; mode 1 starts with an empty list. The same isSaveInputPcm flag turns on
     * mirroring in the constructor. Pre-processing is enabled when either the receiver or scoring
     * is requested.
     */
    public static AudioPlayer create(Builder builder) {
        initInterceptors();
        MixRequest request = builder.request;
        List<AudioInterceptor> interceptors = new ArrayList<>();
        if (builder.playMode == 2) {
            if (builder.isSaveInputPcm && request != null) {
                File originalFile = new File(request.getAccompPath());
                Logger.info("AudioSpeaker", "MixRequest add accomFilePath " + originalFile.getAbsolutePath());
                // The model check or the config flag selects PcmFileWriter for the accompaniment
                // capture. All other devices use AudioPcmFile.
                if (isLowLatencyDevice()) {
                    interceptors.add(new PcmFileWriter(originalFile));
                } else {
                    interceptors.add(new AudioPcmFile(originalFile));
                }
                File micFile = new File(request.getMicPath());
                Logger.info("AudioSpeaker", "MixRequest add addMicFilePath: " + micFile.getAbsolutePath());
                interceptors.add(new MicPcmFile(micFile));
            }
            // Each registered factory may read the builder and append to the same list.
            for (Builder.Interceptor pteInterceptor : AudioPlayer.sCustomInterceptors) {
                pteInterceptor.onCreateAudioInterceptors(interceptors, builder);
            }
        }
        AudioSpeaker audioSpeaker = new AudioSpeaker(interceptors, builder.isSaveInputPcm);
        if (builder.playMode == 2) {
            // Attaches the mix request as an add-on. This happens only in mode 2, and request may
            // be null here.
            audioSpeaker.putAddOns(request);
        }
        audioSpeaker.setPreProcessEnabled(builder.openAudioReceiver || builder.supportScore).setPositionEnabled(builder.enableProgressUpdate).setOpenSystemOutput(builder.openSystemOutput).setScoreEnabled(builder.supportScore).setChannelInterceptorEnabled(builder.supportAdditionalVoice).setOutputInterceptorEnabled(builder.supportPitchShift);
        return audioSpeaker;
    }

    /**
     * getAndSet flips the flag atomically, so concurrent first calls still run onInit only once.
     */
    private static void initInterceptors() {
        if (!interceptorsInitialized.getAndSet(true)) {
            for (Builder.Interceptor pteInterceptor : AudioPlayer.sCustomInterceptors) {
                pteInterceptor.onInit(null);
            }
        }
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public Handler getPlayHandler() {
        // Every instance gets the same static handler, so tasks of different players share one
        // thread.
        return taskQueue.getHandler();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public boolean isSupportPlayMode(int playMode) {
        return playMode == 1 || playMode == 2;
    }

    /**
     * Resulting list order: builder-supplied interceptors, then the channel mixer, the loudness
     * interceptor, and the output interceptor last. channelInterceptorEnabled still holds its
     * default of true at this point, so the mixer is always added here and create() may remove it
     * afterwards. The forced-close config flag drops the output interceptor before
     * setOutputInterceptorEnabled ever runs.
     */
    private AudioSpeaker(List<AudioInterceptor> interceptors, boolean debug) {
        if (!CollectionUtils.isEmpty(interceptors)) {
            this.mInterceptors.addAll(interceptors);
        }
        if (this.channelInterceptorEnabled) {
            this.mInterceptors.add(this.channelInterceptor);
        }
        this.mInterceptors.add(this.pcmLogInterceptor);
        this.mInterceptors.add(this.audioOutputInterceptor);
        this.mirrorEnabled = debug;
        // Locked on the class because release() and StopTask also clear this slot under the same
        // lock.
        synchronized (AudioSpeaker.class) {
            instance = this;
        }
        ConfigHolder configHolder = ConfigHolder.instance;
        if (configHolder.getForceClosePitchShift().getValue()) {
            this.mInterceptors.remove(this.audioOutputInterceptor);
        }
        LOG.log("getForceClosePitchShift: " + configHolder.getForceClosePitchShift().getValue() + ", openPcmLog: " + configHolder.getOpenPcmLog().getValue() + ", audioDisable: " + configHolder.getAudioDisable().getValue());
        setPlayState(PlayState.INITIALIZED);
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public void setDataSource(AudioDataSources dataSources) {
        // Only the first non-null call is accepted. dataSourceSet is never reset, so every later
        // call is ignored for the life of the player.
        if (!this.dataSourceSet && dataSources != null) {
            this.dataSourceSet = true;
            this.setDataSourceTask.source = dataSources;
            this.setDataSourceTask.start();
        }
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void prepare() {
        // The queue is serial, so when setDataSource was called first its task has loaded the
        // sources before PrepareTask runs.
        if (isExiting() || this.isPrepared) {
            return;
        }
        LOG.log("call prepare ");
        this.prepareTask.start();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public void start() {
        // Defers the choice to CheckPlayTask, which resumes or pauses according to the last
        // request.
        this.checkPlayTask.start();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void resume(String arguments) {
        if (isExiting()) {
            return;
        }
        LOG.log("call resume arguments=" + arguments);
        // fakeEnterPlay is sent to the device manager only after an output has been prepared.
        if (this.isPrepared) {
            AudioDevicesManager.getInstance().fakeEnterPlay();
        } else {
            LOG.log("AudioSpeaker.isPrepared: false, ignore fakeEnterPlay");
        }
        // Drops any pending check or pause, so an older request cannot override this resume.
        this.checkPlayTask.cancel();
        this.pauseTask.cancel();
        // Empty arguments leave earlier pending arguments in place. ResumeTask consumes them and
        // then clears them.
        if (!TextUtils.isEmpty(arguments)) {
            this.resumeTask.arguments = arguments;
        }
        this.resumeTask.start();
    }

    public final void resumeInternal() {
        resume(null);
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void pause(String arguments) {
        if (isExiting()) {
            return;
        }
        LOG.log("call pause args:" + arguments);
        // Cancels the write loop and any pending resume, so no frame is written after the pause is
        // queued.
        this.checkPlayTask.cancel();
        this.positionTask.cancel();
        this.writeTask.cancel();
        this.resumeTask.cancel();
        if (!TextUtils.isEmpty(arguments)) {
            this.pauseTask.arguments = arguments;
        }
        this.pauseTask.start();
    }

    public final void pauseInternal() {
        pause(null);
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void stop() {
        LOG.log("call stop " + this);
        stopInternal("call stop()");
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public void release() {
        LOG.log("call close :" + toString());
        // Teardown runs later on the queue, but the singleton slot is cleared immediately.
        this.releaseTask.start();
        synchronized (AudioSpeaker.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final int getSessionId() {
        AudioOutput audioOutput;
        // Returns 0 when exiting, when no output is open, or when the output throws.
        if (isExiting() || (audioOutput = this.audioOutput) == null) {
            return 0;
        }
        try {
            return audioOutput.getAudioSessionId();
        } catch (Throwable th) {
            return 0;
        }
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public synchronized void setPitchShift(int shift) {
        LOG.log("setPitchShift " + shift);
        // The value is kept in the static AudioEffectConfig setting rather than in a field of this
        // player, and getPitchShift reads it back from there.
        AudioEffectConfig.pitchShift().setValue(shift);
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public int getPitchShift() {
        return AudioEffectConfig.pitchShift().getValue();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void setVolume(float volume) {
        // The value is written on the caller thread and applied on the queue. getVolume returns it
        // at once, even before it has been applied.
        this.volumeTask.volume = volume;
        this.volumeTask.start();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void switchToSource(int index) {
        LOG.log("call switchToSource " + index);
        // Each call creates a new task object, so earlier switch requests are not cancelled and
        // run in order.
        new SwitchSourceTask(index).start();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public void setAudioStreamType(int streamType) {
    }

    /**
     * Returns true only on an actual change. Callers tie each callback to that result, so
     * onPrepareEnd, onPlayStart and the others fire once per transition.
     */
    public boolean setPlayState(int state) {
        PlayState currentState = this.mCurrentState;
        if (currentState.state() != state) {
            currentState.state();
            String previousState = currentState.toString();
            currentState.transferTo(state);
            LOG.log("[PlayState]setPlayState: " + previousState + " -> " + state);
            return true;
        }
        return false;
    }

    /**
     * Fixes bitDepth at 2 and copies channel count and sample rate from the given config.
     * requireNonNull throws if the chosen source has no config.
     */
    private final void applyAudioConfig(AudioConfig newConfig) {
        Objects.requireNonNull(newConfig, "config is null");
        this.audioConfig = newConfig;
        AudioParams playParams = new AudioParams();
        this.audioParams = playParams;
        playParams.bitDepth = 2;
        playParams.channelCount = this.audioConfig.channels;
        playParams.sampleRate = this.audioConfig.sampleRate;
    }

    /**
     * Teardown order: interceptors are told first, while the output still exists. Then queued
     * tasks are cancelled and sources closed. The head position is saved before flush and close,
     * the device manager is told playback ended, and the mixer and write buffer are freed. The
     * released/releasing guard makes a second call a no-op, and the finally block still marks
     * released and reports onRelease if a step throws.
     */
    private void releaseInternal() throws Throwable {
        LOG.log("releaseInternal start");
        if (this.released || this.releasing) {
            LOG.log("releaseInternal ignore");
            return;
        }
        try {
            this.releasing = true;
            this.interceptorDispatcher.onInterceptAudioRelease(this);
            this.audioReceiver = null;
            LOG.log("interceptAudioSpeakerRelease over");
            setPlayState(PlayState.STOPPED);
            this.positionTask.cancel();
            this.writeTask.cancel();
            this.checkPlayTask.cancel();
            this.setDataSourceTask.cancel();
            this.seekTask.cancel();
            this.volumeTask.cancel();
            this.stopTask.cancel();
            this.checkPlayTask.cancel();
            for (MediaItem source : this.sources) {
                if (source != null) {
                    MediaPlayerUtils.closeQuietly(source);
                }
            }
            this.sources.clear();
            LOG.log("release AudioSource over");
            if (this.audioOutput != null) {
                // Failures reading the position or flushing are ignored, so the output is still
                // closed.
                try {
                    this.lastPlaybackPosition = this.audioOutput.getPlaybackHeadPosition();
                } catch (Throwable th) {
                }
                try {
                    this.audioOutput.flush();
                } catch (Throwable th) {
                }
                AudioDevicesManager.getInstance().closeAudioOutput(this.audioOutput);
                this.audioOutput = null;
                LOG.log("close AudioDevice over");
            }
            AudioDevicesManager.getInstance().exitPlay();
            if (this.karaMixer != null) {
                this.karaMixer.destory();
                this.karaMixer = null;
            }
            if (this.writeTask.buffer != null) {
                this.writeTask.buffer.recycle();
                this.writeTask.buffer = null;
            }
            this.releasing = false;
            LOG.log("close notifyAudiospeakerReleased over");
        } finally {
            this.released = true;
            this.callbackDispatcher.onRelease();
        }
        LOG.log("releaseInternal end");
    }

    /**
     * If called again before the stop has run, the reason is replaced and the same task re-queued,
     * so only one stop runs. Once the player is exiting, the call is ignored.
     */
    private final void stopInternal(String reason) {
        if (isExiting()) {
            return;
        }
        this.stopTask.setReason(reason);
        this.stopTask.start();
    }

    /**
     * True once a stop has completed or the player has been released. Most public calls and tasks
     * check it first.
     */
    private boolean isExiting() {
        return this.stopTask.done || this.released;
    }

    /**
     * Each live read refreshes the cache. After exit the cached value is returned, which is 0 if
     * no read ever happened.
     */
    private long currentTimeInternal() {
        if (isExiting()) {
            LOG.log("isExit: true, return duration");
            return this.cachedDuration;
        } else if (this.currentSource != null) {
            this.cachedDuration = this.currentSource.getCurrentTime();
            return this.cachedDuration;
        } else {
            return 0;
        }
    }

    /**
     * Opens the output with the params from applyAudioConfig and applies pending volumes. It then
     * sizes the read buffer, starts the output, and creates the mixer and its config, attaching
     * both as add-ons. Interceptors are then shown the prepared output and the current receiver is
     * fetched. PREPARING is set even when the task then stops early.
     */
    private class PrepareTask extends SpeakerTask {
        private PrepareTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (AudioSpeaker.this.setPlayState(PlayState.PREPARING)) {
                AudioSpeaker.this.callbackDispatcher.onPrepareStart();
            }
            AudioSpeaker.LOG.log("PrepareDeviceAndDecoder.onExecute start");
            if (!AudioSpeaker.this.isPrepared) {
                if (AudioSpeaker.this.sources.size() <= 0) {
                    AudioSpeaker.LOG.log("PrepareDeviceAndDecoder.onExecute ignore by sources empty");
                    return;
                }
                // Set before the device is opened, so a second prepare queued meanwhile is
                // skipped.
                AudioSpeaker.this.isPrepared = true;
                AudioSpeaker.this.audioOutput = AudioSpeaker.this.audioDevicesManager.openAudioOutput(AudioSpeaker.this.audioParams, AudioSpeaker.this.openSystemOutput);
                if (Float.compare(AudioSpeaker.this.pendingVolume, 0.0f) > 0) {
                    AudioSpeaker.LOG.log("set volume:" + AudioSpeaker.this.pendingVolume);
                    AudioSpeaker.this.audioOutput.setVolume(AudioSpeaker.this.pendingVolume);
                }
                if (Float.compare(AudioSpeaker.this.pendingMicVolume, 0.0f) > 0) {
                    AudioSpeaker.LOG.log("set micVolume:" + AudioSpeaker.this.pendingMicVolume);
                    AudioSpeaker.this.audioOutput.setMicVolume(AudioSpeaker.this.pendingMicVolume);
                }
                long playbackBuffer = AudioSpeaker.this.audioOutput.getPlaybackBufferSize();
                // A non-positive size is treated as unlimited. A reported 8192 gives 8192, while 0
                // or 65536 both give 16384.
                if (playbackBuffer <= 0) {
                    playbackBuffer = 2147483647L;
                }
                AudioSpeaker.this.bufferSize = (int) Math.min(16384L, playbackBuffer);
                AudioSpeaker.LOG.log("PrepareDeviceAndDecoder.onExecute bufferSize: " + AudioSpeaker.this.bufferSize + ", audioOutputDevice start: " + AudioSpeaker.this.audioOutput);
                AudioSpeaker.this.audioOutput.start();
                AudioSpeaker.LOG.log("PrepareDeviceAndDecoder.onExecute audioOutputDevice started: " + AudioSpeaker.this.audioOutput);
                AudioSpeaker.this.karaMixer = new KaraMixer();
                AudioSpeaker.this.putAddOns(AudioSpeaker.this.karaMixer);
                AudioSpeaker.this.mixConfig = new MixConfig();
                AudioSpeaker.this.putAddOns(AudioSpeaker.this.mixConfig);
                AudioSpeaker.this.karaMixer.init(AudioSpeaker.this.mixConfig);
                AudioSpeaker.this.interceptorDispatcher.onInterceptAudioPrepared(AudioSpeaker.this, AudioSpeaker.this.audioConfig, AudioSpeaker.this.audioOutput);
                AudioSpeaker.this.audioReceiver = AudioDevicesManager.getInstance().getCurrentAudioReceiver();
                if (AudioSpeaker.this.setPlayState(PlayState.PREPARED)) {
                    AudioSpeaker.this.callbackDispatcher.onPrepareEnd();
                    return;
                }
                return;
            }
            AudioSpeaker.LOG.log("PrepareDeviceAndDecoder.onExecute ignore");
        }
    }

    /**
     * done marks a completed stop for isExiting. finished is set on every exit path, including
     * errors.
     */
    private class StopTask extends SpeakerTask {
        private String reason;
        private volatile boolean done = false;
        private AtomicBoolean finished = new AtomicBoolean(false);

        private StopTask() {
            super();
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onError(Throwable error) {
            super.onError(error);
            this.finished.set(true);
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onPreExecute() throws Throwable {
            AudioSpeaker.LOG.log("Stop.onExecute start isError = " + AudioSpeaker.this.errorOccurred + ": speaker = " + AudioSpeaker.this);
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onPostExecute() throws Throwable {
            AudioSpeaker.LOG.log("Stop.onExecute end");
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            // Set first, so a write round that sees this flag neither writes nor posts itself
            // again.
            AudioSpeaker.this.writeTask.forceStop = true;
            boolean isExit = AudioSpeaker.this.isExiting();
            AudioSpeaker.LOG.log("onExecute Stop.onExecute : " + this.reason + ", isExit=" + isExit);
            // A stop that finds the player already exiting only marks finished and reports no
            // callbacks.
            if (AudioSpeaker.this.isExiting()) {
                this.finished.set(true);
                return;
            }
            AudioSpeaker.LOG.log("Stop.onExecute : releaseInternal");
            AudioSpeaker.this.releaseInternal();
            // errorOccurred is set by SpeakerTask.onError or by checkEof, and it selects the
            // combined error state.
            if (AudioSpeaker.this.errorOccurred) {
                AudioSpeaker.this.setPlayState(PlayState.ERROR | PlayState.STOPPED);
            } else {
                AudioSpeaker.this.setPlayState(PlayState.STOPPED);
            }
            AudioSpeaker.this.callbackDispatcher.onPlayStop(this.reason);
            AudioSpeaker.LOG.log("Stop.onExecute : " + this.reason);
            this.done = true;
            this.finished.set(true);
            // COMPLETE follows STOPPED, so onPlayComplete is reported after onPlayStop for both
            // normal and error ends.
            if (AudioSpeaker.this.setPlayState(PlayState.COMPLETE)) {
                AudioSpeaker.this.callbackDispatcher.onPlayComplete();
            }
            synchronized (AudioSpeaker.class) {
                if (AudioSpeaker.instance == AudioSpeaker.this) {
                    AudioSpeaker.instance = null;
                }
            }
        }
    }

    /**
     * Teardown only: beyond the STOPPED state set inside releaseInternal, no stop callbacks or
     * further transitions happen.
     */
    private class ReleaseTask extends SpeakerTask {
        private ReleaseTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            AudioSpeaker.this.releaseInternal();
        }
    }

    private class SetDataSourceTask extends SpeakerTask {
        /**
         * Written by setDataSource just before the task is posted.
         */
        AudioDataSources source;

        private SetDataSourceTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onPreExecute() throws Throwable {
            AudioSpeaker.LOG.log("SetDataSource.onExecute start");
            AudioSpeaker.this.setPlayState(PlayState.IDLE);
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            // Map.get yields null for a missing type, so the list always gets two entries, either
            // of which may be null.
            Map<AudioDataSourceType, MediaItem> audios = this.source.getSources();
            AudioSpeaker.this.sources.add(audios.get(AudioDataSourceType.ORIGINAL));
            AudioSpeaker.this.sources.add(audios.get(AudioDataSourceType.ACCOMPANY));
            AudioSpeaker.this.currentSource = AudioSpeaker.this.sources.get(0);
            // Prefers the original track and falls back to the accompaniment. If both are null,
            // currentSource stays null and no audio config is applied.
            if (AudioSpeaker.this.currentSource == null && AudioSpeaker.this.sources.size() > 1) {
                AudioSpeaker.this.currentSource = AudioSpeaker.this.sources.get(1);
            }
            setAccompPath(audios.get(AudioDataSourceType.ACCOMPANY));
            for (MediaItem item : AudioSpeaker.this.sources) {
                if (item != null) {
                    item.prepare();
                }
            }
            if (AudioSpeaker.this.mirrorEnabled) {
                AudioSpeaker.this.mirrorSource = AudioSpeaker.this.currentSource;
            }
            AudioSpeaker.this.callbackDispatcher.onPlayMediaMetaReady();
            if (AudioSpeaker.this.currentSource != null) {
                AudioSpeaker.this.applyAudioConfig(AudioSpeaker.this.currentSource.getAudioConfig());
            }
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onPostExecute() throws Throwable {
            AudioSpeaker.LOG.log("SetDataSource.onExecute end");
            super.onPostExecute();
        }

        /**
         * Acts only for an AccompMediaItem. It reuses an existing AudioExtendInfo add-on or
         * creates one, and locks on that class so concurrent updates to the add-on do not
         * interleave.
         */
        private void setAccompPath(MediaItem mediaItem) {
            AccompMediaItem accompItem = mediaItem instanceof AccompMediaItem ? (AccompMediaItem) mediaItem : null;
            if (accompItem == null) {
                return;
            }
            synchronized (AudioExtendInfo.class) {
                AudioExtendInfo extendInfo = AudioSpeaker.this.getAddOns(AudioExtendInfo.class);
                if (extendInfo == null) {
                    extendInfo = new AudioExtendInfo();
                }
                extendInfo.accomM4aPath = accompItem.getFile().getAbsolutePath();
                AudioSpeaker.this.putAddOns(extendInfo);
            }
        }
    }

    /**
     * Base for the queue tasks. start and startDelayed first remove any pending copy of the same
     * object, so posting again replaces rather than duplicates. The default onError sets
     * errorOccurred, adds ERROR to the current state and reports a PlayException.
     */
    private abstract class SpeakerTask extends BaseTask {
        private SpeakerTask() {
        }

        public final void start() {
            cancel();
            AudioSpeaker.taskQueue.post(this);
        }

        public final void startDelayed(long delayMillis) {
            cancel();
            AudioSpeaker.taskQueue.postDelayed(this, delayMillis);
        }

        public final void cancel() {
            AudioSpeaker.taskQueue.remove(this);
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onError(Throwable e) {
            AudioSpeaker.LOG.log("onError " + Log.getStackTraceString(e));
            AudioSpeaker.this.errorOccurred = true;
            AudioSpeaker.this.setPlayState(AudioSpeaker.this.mCurrentState.combineState(PlayState.ERROR));
            AudioSpeaker.this.callbackDispatcher.onPlayError(new PlayException(e));
        }
    }

    /**
     * Replays the last request: true goes through resume and false through pause, so start()
     * honours a pause issued before preparing finished.
     */
    private class CheckPlayTask extends SpeakerTask {
        private CheckPlayTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (!AudioSpeaker.this.isPrepared) {
                AudioSpeaker.LOG.log("CheckPlay ignore by not prepare");
            } else if (AudioSpeaker.this.sources.size() <= 0) {
                AudioSpeaker.LOG.log("CheckPlay ignore by sources empty");
            } else {
                AudioSpeaker.LOG.log("CheckPlay isResumed = " + AudioSpeaker.this.resumed);
                if (AudioSpeaker.this.resumed) {
                    AudioSpeaker.this.resumeInternal();
                } else {
                    AudioSpeaker.this.pauseInternal();
                }
            }
        }
    }

    private class ResumeTask extends SpeakerTask {
        public String arguments;

        private ResumeTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            String args = this.arguments;
            this.arguments = null;
            if (AudioSpeaker.this.isExiting()) {
                return;
            }
            // Set before the preparation checks, so a resume issued too early is still remembered
            // for CheckPlayTask.
            AudioSpeaker.this.resumed = true;
            AudioSpeaker.LOG.log("Resume onExecute before");
            if (!AudioSpeaker.this.isPrepared) {
                AudioSpeaker.LOG.log("resume ignore by not prepare");
            } else if (AudioSpeaker.this.sources.size() <= 0) {
                AudioSpeaker.LOG.log("resume ignore by no sources");
            } else {
                AudioSpeaker.this.audioOutput.resume(args);
                if (AudioSpeaker.this.audioReceiver != null) {
                    AudioSpeaker.this.audioReceiver.resume(args);
                }
                // Resets the log budgets for the new run.
                AudioSpeaker.this.writeCount.set(15);
                AudioSpeaker.this.readCount.set(10);
                // Starts the write loop, which posts itself again each round while resumed.
                AudioSpeaker.this.writeTask.start();
                if (AudioSpeaker.this.setPlayState(PlayState.STARTED)) {
                    AudioSpeaker.this.callbackDispatcher.onPlayStart();
                }
                AudioSpeaker.LOG.log("Resume onExecute finish");
            }
        }
    }

    /**
     * Runs one read, intercept and write round per execution. errorCount counts consecutive -22
     * retries, and forceStop is set by StopTask. The pooled buffer is recycled on error and in
     * onPostExecute.
     */
    private class WriteTask extends SpeakerTask {
        private int errorCount;
        private ByteBuffer buffer;
        private boolean forceStop;
        private int retryCount;

        private WriteTask() {
            super();
            this.buffer = null;
            this.forceStop = false;
            this.errorCount = 0;
            this.retryCount = 0;
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onError(Throwable e) {
            if (this.buffer != null) {
                this.buffer.recycle();
                this.buffer = null;
            }
            if (this.forceStop) {
                return;
            }
            super.onError(e);
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onPostExecute() throws Throwable {
            super.onPostExecute();
            if (this.buffer != null) {
                this.buffer.recycle();
                this.buffer = null;
            }
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (AudioSpeaker.this.isExiting()) {
                return;
            }
            // getAndDecrement lets only the first 10 rounds after a resume log their frames.
            boolean logFrame = AudioSpeaker.this.readCount.getAndDecrement() > 0;
            AudioSpeaker.this.playing = true;
            if (this.buffer == null) {
                this.buffer = ByteBuffer.obtain(AudioSpeaker.this.bufferSize);
            }
            int readCount = 0;
            // With mirroring, the mirror is always read and shown to the permanent-frame hook. If
            // the current source is a different item, the buffer is reset and refilled from it,
            // and only that result counts. If both are the same item, it is read once.
            if (AudioSpeaker.this.mirrorSource != null) {
                readCount = AudioSpeaker.this.mirrorSource.read(this.buffer);
                AudioSpeaker.this.interceptorDispatcher.onInterceptPermanentAudioFrame(AudioSpeaker.this, AudioSpeaker.this.mirrorSource, this.buffer);
            }
            if (AudioSpeaker.this.currentSource != null && AudioSpeaker.this.mirrorSource != AudioSpeaker.this.currentSource) {
                this.buffer.reset();
                readCount = AudioSpeaker.this.currentSource.read(this.buffer);
            }
            if (readCount != -1 && readCount != -22) {
                this.errorCount = 0;
                if (logFrame) {
                    AudioSpeaker.LOG.log("read pcm data " + this.buffer.getEffectiveSize());
                }
                // An empty read is not an error. The loop posts itself again while resumed;
                // otherwise it waits for the next resume.
                if (this.buffer.getEffectiveSize() <= 0) {
                    if (AudioSpeaker.this.resumed) {
                        start();
                        return;
                    }
                    return;
                }
                // Interceptors may replace the buffer. A thrown error yields the original buffer,
                // while a null result is treated as a possible end of stream.
                this.buffer = AudioSpeaker.this.interceptBuffer(AudioSpeaker.this.currentSource, this.buffer);
                if (this.buffer == null) {
                    AudioSpeaker.LOG.log("happen Buffer Error :" + readCount);
                    AudioSpeaker.this.checkEof(readCount);
                    return;
                }
                boolean logWrite = AudioSpeaker.this.writeCount.getAndDecrement() > 0;
                if (logWrite) {
                    AudioSpeaker.LOG.log("write audio frame count = " + this.buffer.getEffectiveSize() + ",isForceStop=" + this.forceStop);
                }
                // Checked after interception, so a stop queued during this round writes nothing
                // more.
                if (this.forceStop) {
                    return;
                }
                if (logFrame) {
                    AudioSpeaker.LOG.log("writeToAudioOutputDevice start...");
                }
                AudioSpeaker.this.writeToOutput(this.buffer);
                if (logFrame) {
                    AudioSpeaker.LOG.log("writeToAudioOutputDevice end...");
                }
                // The loop keeps itself going. A pause cancels the pending copy and clears
                // resumed.
                if (!this.forceStop && AudioSpeaker.this.resumed) {
                    start();
                }
            } else {
                // A read result of -1 or -22 lands here. Buffering reported by the callback wins.
                // Otherwise -22 is retried while resumed, with delays of 1000, 2000, 3000 and 4000
                // ms as errorCount goes 1..4. After that, or for -1, checkEof decides between
                // normal end and error. A good read resets errorCount to 0.
                AudioSpeaker.LOG.log("happen Bad Buffer Error :" + readCount);
                if (AudioSpeaker.this.callbackDispatcher.onCheckAudioBuffering()) {
                    AudioSpeaker.LOG.log("onAudioSpeakerCheckBuffering");
                } else if (readCount == -22 && this.errorCount <= 3) {
                    // retried with a growing delay before checking for end of stream
                    if (AudioSpeaker.this.resumed) {
                        this.errorCount++;
                        AudioSpeaker.this.writeTask.startDelayed(this.errorCount * 1000);
                    }
                } else {
                    AudioSpeaker.this.checkEof(readCount);
                }
            }
        }
    }

    /**
     * resumed is cleared before any check, so a pause issued before preparing still makes start()
     * pause. Once prepared, the task stops position updates and writes, pauses the output and
     * receiver, and reports onPause on the PAUSED transition.
     */
    private class PauseTask extends SpeakerTask {
        public String arguments;

        private PauseTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            AudioSpeaker.this.resumed = false;
            String args = this.arguments;
            this.arguments = null;
            if (AudioSpeaker.this.isExiting()) {
                return;
            }
            if (!AudioSpeaker.this.isPrepared) {
                return;
            }
            if (AudioSpeaker.this.sources.size() <= 0) {
                AudioSpeaker.LOG.log("Pause.onExecute ignore by sources empty");
                return;
            }
            AudioSpeaker.this.positionTask.cancel();
            AudioSpeaker.this.writeTask.cancel();
            AudioSpeaker.LOG.log("Pause onExecute before");
            AudioSpeaker.this.audioOutput.pause(args);
            if (AudioSpeaker.this.audioReceiver != null) {
                AudioSpeaker.this.audioReceiver.pause(args);
            }
            AudioSpeaker.LOG.log("Pause onExecute finish");
            if (AudioSpeaker.this.setPlayState(PlayState.PAUSED)) {
                AudioSpeaker.this.callbackDispatcher.onPause();
            }
        }
    }

    /**
     * Reports current time and duration only while playing, and only when progress updates were
     * enabled in create.
     */
    private class PositionTask extends SpeakerTask {
        private PositionTask() {
            super();
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (!AudioSpeaker.this.isPlaying()) {
                return;
            }
            if (!AudioSpeaker.this.positionEnabled) {
                return;
            }
            AudioSpeaker.this.callbackDispatcher.onPlayPositionChanged(AudioSpeaker.this.getCurrentTime(), AudioSpeaker.this.getDuration());
        }
    }

    /**
     * Negative targets and a missing source are ignored, and the target is clamped to the source
     * duration. Interceptors are notified with 0 before the seek. The other sources then follow to
     * the time the current source actually reached, and seekOffset accumulates the jump. For
     * example, seeking from 30000 to 10000 adds -20000.
     */
    private class SeekTask extends SpeakerTask {
        long seekTime;

        private SeekTask() {
            super();
            this.seekTime = 0;
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (this.seekTime < 0 || AudioSpeaker.this.currentSource == null) {
                return;
            }
            long previousTimeStamp = AudioSpeaker.this.currentSource.getCurrentTime();
            long targetTime = Math.min(this.seekTime, AudioSpeaker.this.currentSource.getDuration());
            // Seeking to the current position skips the seek but still reports onSeekComplete.
            if (previousTimeStamp == targetTime) {
                AudioSpeaker.LOG.log("The same Seek time ");
                AudioSpeaker.this.callbackDispatcher.onSeekComplete(targetTime);
                return;
            }
            AudioSpeaker.this.interceptorDispatcher.onSeek(AudioSpeaker.this, AudioSpeaker.this.currentSource, 0L);
            AudioSpeaker.this.currentSource.seekTo(targetTime);
            long currentTime = AudioSpeaker.this.currentSource.getCurrentTime();
            for (MediaItem source : AudioSpeaker.this.sources) {
                if (source != AudioSpeaker.this.currentSource && source != null) {
                    source.seekTo(currentTime);
                }
            }
            // A negative previous time is treated as unknown, so no offset is added.
            if (previousTimeStamp >= 0) {
                AudioSpeaker.this.seekOffset += currentTime - previousTimeStamp;
            }
            AudioSpeaker.this.callbackDispatcher.onSeekComplete(currentTime);
        }
    }

    /**
     * An index of -1 selects the target field instead. An out-of-range index is ignored.
     */
    private class SwitchSourceTask extends SpeakerTask {
        int index;
        MediaItem target;

        public SwitchSourceTask(int index) {
            super();
            this.index = index;
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (AudioSpeaker.this.isExiting()) {
                return;
            }
            if (this.index != -1) {
                if (this.index >= 0 && this.index < AudioSpeaker.this.sources.size()) {
                    MediaItem targetSource = AudioSpeaker.this.sources.get(this.index);
                    AudioSpeaker.this.switchSource(targetSource);
                }
            } else if (this.target != null) {
                AudioSpeaker.this.switchSource(this.target);
            }
        }
    }

    /**
     * With an output open, a negative volume is ignored. With no output, the value is kept as
     * pending for PrepareTask.
     */
    private class MicVolumeTask extends SpeakerTask {
        float volume;

        private MicVolumeTask() {
            super();
            this.volume = -1.0f;
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (AudioSpeaker.this.audioOutput != null) {
                if (this.volume >= 0.0f) {
                    AudioSpeaker.LOG.log("SetMicVolume:" + this.volume);
                    AudioSpeaker.this.audioOutput.setMicVolume(this.volume);
                    return;
                }
                return;
            }
            AudioSpeaker.this.pendingMicVolume = this.volume;
        }
    }

    /**
     * Defers the value while no output exists or after exit. PrepareTask applies it later only if
     * it is above 0.
     */
    private class VolumeTask extends SpeakerTask {
        float volume;

        private VolumeTask() {
            super();
            this.volume = -1.0f;
        }

        @Override // quavolix.common.utils.BaseTask
        protected void onExecute() throws Throwable {
            if (AudioSpeaker.this.audioOutput == null || AudioSpeaker.this.isExiting()) {
                AudioSpeaker.this.pendingVolume = this.volume;
            } else if (this.volume >= 0.0f) {
                AudioSpeaker.this.audioOutput.setVolume(this.volume);
            }
        }
    }

    private AudioSpeaker setPositionEnabled(boolean enabled) {
        this.positionEnabled = enabled;
        return this;
    }

    /**
     * Appended at the end of the list if missing, so it comes after the other interceptors.
     * Disabling removes it.
     */
    public synchronized AudioSpeaker setScoreEnabled(boolean enabled) {
        this.scoreEnabled = enabled;
        if (this.scoreEnabled) {
            if (!this.mInterceptors.contains(this.scoreInterceptor)) {
                this.mInterceptors.add(this.scoreInterceptor);
            }
        } else {
            this.mInterceptors.remove(this.scoreInterceptor);
        }
        return this;
    }

    public final AudioSpeaker setOpenSystemOutput(boolean isOpen) {
        this.openSystemOutput = isOpen;
        return this;
    }

    public synchronized AudioSpeaker setChannelInterceptorEnabled(boolean enabled) {
        this.channelInterceptorEnabled = enabled;
        if (this.channelInterceptorEnabled) {
            if (!this.mInterceptors.contains(this.channelInterceptor)) {
                this.mInterceptors.add(this.channelInterceptor);
            }
        } else {
            this.mInterceptors.remove(this.channelInterceptor);
        }
        return this;
    }

    /**
     * This setter only removes. Enabling again does not add the output interceptor back.
     */
    public synchronized AudioSpeaker setOutputInterceptorEnabled(boolean enabled) {
        this.outputInterceptorEnabled = enabled;
        if (!this.outputInterceptorEnabled) {
            this.mInterceptors.remove(this.audioOutputInterceptor);
        }
        return this;
    }

    /**
     * Inserted at index 0, ahead of every other interceptor. Passing false never removes it.
     */
    public synchronized AudioSpeaker setPreProcessEnabled(boolean enabled) {
        if (enabled) {
            if (!this.mInterceptors.contains(this.preProcessInterceptor)) {
                this.mInterceptors.add(0, this.preProcessInterceptor);
            }
        }
        return this;
    }

    /**
     * Writes the pooled bytes through the shared AudioFrame. Until the head position first reads
     * above 0, every write polls it. The first positive value ends the polling and sets STARTED,
     * reporting onPlayStart only if the state actually changed.
     */
    private void writeToOutput(ByteBuffer buffer) throws Throwable {
        if (buffer == null || buffer.getEffectiveSize() <= 0) {
            return;
        }
        this.audioFrame.byteBuffer = buffer.getBuffer();
        this.audioFrame.size = buffer.getEffectiveSize();
        this.audioOutput.write(this.audioFrame);
        if (this.firstWrite) {
            int playbackPosition = this.audioOutput.getPlaybackHeadPosition();
            if (playbackPosition > 0) {
                this.firstWrite = false;
                LOG.log("notifyAudioSpeakerPlaybackStart :" + playbackPosition);
                if (setPlayState(PlayState.STARTED)) {
                    this.callbackDispatcher.onPlayStart();
                    return;
                }
                return;
            }
            LOG.log("audioOutputDevice.getPlaybackHeadPosition is :" + playbackPosition);
        }
    }

    /**
     * Keeps playback continuous across sources: the new item seeks to the old item's time plus 1.
     * If the old source reports a negative time, the clock callback supplies it instead. Switching
     * to the same item does nothing, and there is no seek when there was no previous source. With
     * mirroring, the mirror follows the new source.
     */
    private void switchSource(MediaItem source) throws Throwable {
        MediaItem previousSource = this.currentSource;
        if (source != previousSource) {
            this.currentSource = source;
            if (previousSource != null) {
                long preTime = previousSource.getCurrentTime();
                LOG.log("preSource getCurrentTime preTime = " + preTime);
                if (preTime < 0) {
                    preTime = this.callbackDispatcher.onGetClockCurrentTime();
                    LOG.log("onAudioSpeakerGetCurrentTime preTime = " + preTime);
                }
                LOG.log("switchSourceInternal preTime = " + preTime);
                if (this.currentSource != null) {
                    this.currentSource.seekTo(1 + preTime);
                }
                if (this.mirrorEnabled) {
                    this.mirrorSource = this.currentSource;
                }
            }
        }
    }

    public final long currentSourceLength() {
        if (isExiting()) {
            return 0;
        }
        if (this.currentSource != null) {
            return this.currentSource.getSourceLength();
        }
        return 0L;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final long getDecoderPosition() {
        if (isExiting()) {
            return 0;
        }
        if (this.currentSource != null) {
            return this.currentSource.getDecoderPosition();
        }
        return 0L;
    }

    /**
     * Taken from the current source's config. Returns 0 when there is no source or no config.
     */
    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final long getDuration() {
        MediaItem source = this.currentSource;
        if (source == null) {
            return 0L;
        }
        AudioConfig config = source.getAudioConfig();
        if (config != null) {
            return config.duration;
        }
        return 0L;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public long getCurrentTime() {
        return currentTimeInternal();
    }

    public final long playbackOffset() {
        return this.seekOffset;
    }

    /**
     * Returns the live output head position while the output is open and the value saved during
     * teardown after release, otherwise 0. An IOException from the output falls through to those
     * later cases.
     */
    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final long getPlaybackPosition() {
        if (this.audioOutput != null) {
            try {
                long playbackPosition = this.audioOutput.getPlaybackHeadPosition();
                if (playbackPosition <= 0) {
                    LOG.log("getPlaybackHeadPosition: " + playbackPosition);
                }
                return playbackPosition;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.released) {
            return this.lastPlaybackPosition;
        }
        return 0L;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final int getPlaybackTime() {
        // Converts the head position at a fixed rate of 44100 and adds seekOffset. A negative sum
        // is clamped to 0 before narrowing to int.
        long playbackTime = AudioUtils.samplePositionToTimeMs(getPlaybackPosition(), 44100L) + playbackOffset();
        if (playbackTime < 0) {
            return 0;
        }
        return (int) playbackTime;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final float getVolume() {
        return this.volumeTask.volume;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public float getMicVolume() {
        return this.micVolumeTask.volume;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final AudioConfig getAudioConfig() {
        return this.audioConfig;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void setMicVolume(float volume) {
        // Also stored as pending right away, so a prepare that runs before this task still applies
        // it.
        this.pendingMicVolume = volume;
        this.micVolumeTask.volume = volume;
        LOG.log("call setMicVolume " + volume);
        this.micVolumeTask.start();
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public boolean isPrepared() {
        return this.isPrepared;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public boolean isExited() {
        return isExiting();
    }

    /**
     * playing is set at the start of every write round.
     */
    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final boolean isPlaying() {
        return this.resumed && !isExiting() && this.playing;
    }

    @Override // com.lordaren.ktv.audio.api.AudioPlayer
    public final void seek(long seekTime) {
        if (isExiting()) {
            return;
        }
        LOG.log("call seek " + seekTime);
        this.seekTask.seekTime = seekTime;
        this.seekTask.start();
    }

    /**
     * Any throwable from the interceptors is swallowed, and the unchanged buffer is written.
     */
    private final ByteBuffer interceptBuffer(MediaItem source, ByteBuffer buffer) {
        try {
            return this.interceptorDispatcher.onIntercept(this, source, buffer);
        } catch (Throwable th) {
            return buffer;
        }
    }

    /**
     * Chooses between a normal end and a failure by how far the decoder time is from the duration.
     * Duration 240000 and time 238500 differ by 1500, so this is a normal end. Time 120000 differs
     * by 120000, which is over 5000, so errorOccurred is set. Either way a stop is queued.
     */
    private void checkEof(int returnCode) throws Throwable {
        LOG.log("checkEof getDuration = " + getDuration() + ",getDecoderTime = " + currentTimeInternal() + ",getCurrentSourceLength=" + currentSourceLength() + ",returnCode=" + returnCode);
        if (Math.abs(getDuration() - currentTimeInternal()) > 5000) {
            this.errorOccurred = true;
            this.eofReached = false;
            stopInternal("checkEof() and not eof");
            return;
        }
        this.errorOccurred = false;
        this.eofReached = true;
        stopInternal("checkEof() and eof");
    }

    /**
     * A single model string matches directly. Otherwise the config decides.
     */
    private static boolean isLowLatencyDevice() {
        if ("antora1000_e245".equals(Build.MODEL)) {
            return true;
        }
        return ConfigHolder.instance.isLowLatencyDevice();
    }
}
