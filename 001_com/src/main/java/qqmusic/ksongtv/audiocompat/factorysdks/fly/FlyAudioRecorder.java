/*
 * Captures microphone PCM through an Android AudioRecord and hands each chunk to listeners via
 * notifyReceiveAudioFrame, optionally also writing it to an ear-back output. The public calls
 * (prepare, open, pause, resume, close) never touch the recorder directly; they post or cancel
 * actions on one shared background thread, so prepareInternal, recordInternal, resumeInternal and
 * stopInternal run one at a time. recordInternal loops while isRunningRecord is set and the pause
 * flag is clear. close clears the flag so the loop ends after its current read, and StopAction
 * then releases everything. A long pause releases the AudioRecord, and resume rebuilds it and
 * re-enters the loop.
 */
package qqmusic.ksongtv.audiocompat.factorysdks.fly;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioParams;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.lordaren.ktv.common.util.ByteBuffer;

import java.io.IOException;

import privinix.support.audio.AudioEffectConfig;
import privinix.support.audio.devices.output.EarBackAudioOutput;
import privinix.support.audio.utils.AudioUtils;

/**
 * 麦克风数据接收器
 */
@Keep
class FlyAudioRecorder extends AudioReceiver {
    /**
     * The thread is static, so actions of every instance share one queue; while a recordInternal
     * loop runs, every other queued action waits behind it.
     */
    private static final HandlerThread RECORDER_THREAD = new HandlerThread("Default:FlyAudioRecorder");

    static {
        RECORDER_THREAD.start();
    }

    private static Handler HANDLER = null;

    static {
        // Static initializers run in order, so the thread has already started here and getLooper
        // returns its looper.
        HANDLER = new Handler(RECORDER_THREAD.getLooper());
    }

    private PrepareAction prepareAction = new PrepareAction();
    private RecordAction recordAction = new RecordAction();
    private StopAction stopAction = new StopAction();
    private ResumePauseAction resumePauseAction = new ResumePauseAction();

    /**
     * Created, used and released only on the recorder thread; it is null before prepare and after
     * any stop.
     */
    private AudioRecord audioRecord;
    private int audioRecordBufferSize;
    private AudioOutput audioEarBackOutput;
    private boolean isOutputToTrack = false;
    private boolean isRecording = false;
    /**
     * Volatile because open and close write it on the caller's thread while the read loop polls it
     * on the recorder thread.
     */
    private volatile boolean isRunningRecord = false;
    private boolean isPrepared = false;
    private AudioParams audioParams;
    /**
     * Package-private so the installer can copy its latency estimate in; the loop subtracts it
     * from the playback position.
     */
    int estimateRecordDataLatencyMS = 0;
    int audioSource = MediaRecorder.AudioSource.DEFAULT;

    FlyAudioRecorder(AudioParams audioParams) {
        this.audioParams = audioParams;
        isOutputToTrack = AudioEffectConfig.isOutputToTrackEnabled();
    }

    /**
     * 创建AudioRecord
     */
    private AudioRecord createAudioRecord() {
        final long sampleRate = audioParams.sampleRate;
        final int channelCount = audioParams.channelCount;
        final int bitDepth = audioParams.bitDepth;
        log("sampleRate=" + sampleRate + "  channelCount=" + channelCount + "  bitDept=" + bitDepth);
        // A channelCount of 1 selects mono and any other value stereo; a bitDepth of 1 selects
        // 8-bit, otherwise 16-bit (for example bitDepth 2 gives 16-bit).
        int channelConfig = (channelCount == 1) ? android.media.AudioFormat.CHANNEL_IN_MONO : android.media.AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = android.media.AudioFormat.ENCODING_PCM_16BIT;
        if (bitDepth == 1) {
            audioFormat = android.media.AudioFormat.ENCODING_PCM_8BIT;
        }
        //尝试调用系统API获取
        audioRecordBufferSize = AudioRecord.getMinBufferSize((int) sampleRate, channelConfig, audioFormat);
        log("getMinBufferSize=" + audioRecordBufferSize);
        return new AudioRecord(audioSource, (int) sampleRate, channelConfig, audioFormat, audioRecordBufferSize);
    }

    /**
     * 初始化
     */
    private void prepareInternal() throws Throwable {
        log("prepareInternal start ");
        // Re-preparing first tears down the previous recorder and ear-back output.
        if (audioRecord != null || audioEarBackOutput != null) {
            stopInternal();
            audioRecord = null;
        }

        // Set before creation, so it is already true if createAudioRecord throws; resume only
        // checks this flag.
        isPrepared = true;
        log("prepareInternal create audioRecord start");
        audioRecord = createAudioRecord();
        log("prepareInternal createAudioRecord getRecordingState " + audioRecord.getRecordingState());
        //当前数据会自动回流到Track
        if (isOutputToTrack) {
            audioEarBackOutput = new EarBackAudioOutput(audioParams);
        }
    }

    /**
     * 录制麦克风数据
     */
    private void recordInternal() throws IOException {
        if (audioRecord == null) {
            log("audioRecord stop now ");
            return;
        }
        // startRecording runs once per recorder; stopAudioRecorderInternal resets isRecording so a
        // rebuilt recorder is started again.
        if (!isRecording) {
            audioRecord.startRecording();
            isRecording = true;
            if (audioEarBackOutput != null) {
                audioEarBackOutput.setVolume(1.0F);
                audioEarBackOutput.start();
            }
        }

        //isRunningRecord：read()会阻塞
        while (isRunningRecord && !resumePauseAction.paused) {
            // The pooled buffer is recycled at the end of each pass, so each frame gets its own
            // copy of the bytes read.
            ByteBuffer buffer = ByteBuffer.obtain(4096);
            //读取麦克风数据，每次读取byte的数量大于设置的size，就需要在循环里面不停读取
            int result = audioRecord.read(buffer.getBuffer(), 0, buffer.getTotalSize());
            buffer.setEffectiveSize(result);
            // Zero or negative read results are dropped, and the loop keeps reading.
            if (result > 0) {
                byte[] audioData = new byte[result];
                System.arraycopy(buffer.getBuffer(), 0, audioData, 0, audioData.length);
                AudioFrame audioFrame = new AudioFrame(audioData, audioData.length);
                // The latency in milliseconds is converted to samples at the stream rate, so the
                // frame is stamped earlier by the estimated recording delay.
                int estimateRecordDataLatencySamples = AudioUtils.timeMsToSamplePosition(estimateRecordDataLatencyMS, (int) audioParams.sampleRate);
                notifyReceiveAudioFrame(audioFrame, getPlaybackPosition() - estimateRecordDataLatencySamples, 0);

                //当前数据会自动回流到Track
                if (audioEarBackOutput != null) {
                    try {
                        audioEarBackOutput.write(audioFrame);
                    } catch (IOException e) {
                        log("write track over" + Log.getStackTraceString(e));
                    }
                }
            }
            buffer.recycle();
        }

        // Only a pause exit releases the recorder here; after close, StopAction does the release.
        if (resumePauseAction.paused) {
            if (isRunningRecord && isRecording) {
                //暂停
                stopAudioRecorderInternal();
                log("pause -> release audio record");
            }
        }
    }

    /**
     * 恢复
     */
    private void resumeInternal() throws IOException {
        // Acts only after a long pause; an ordinary resume leaves capture untouched.
        if (!resumePauseAction.paused)
            return;
        resumePauseAction.paused = false;
        // A recorder that still exists and is initialized or recording is kept, and the loop is
        // not restarted.
        if (audioRecord != null && (audioRecord.getState() == AudioRecord.STATE_INITIALIZED || audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING))
            return;

        if (audioRecord != null)
            audioRecord.release();
        audioRecord = createAudioRecord();
        log("resumeInternal createAudioRecord getRecordingState " + audioRecord.getRecordingState());
        // The new recorder has isRecording false, so recordInternal starts it and also restarts
        // any ear-back output.
        recordInternal();
    }

    /**
     * 停止录音
     */
    private void stopAudioRecorderInternal() {
        // Pending record and prepare runs are dropped so they cannot run after the recorder is
        // gone.
        recordAction.cancel();
        prepareAction.cancel();
        isRecording = false;
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        audioRecord = null;
    }

    /**
     * 停止录音
     */
    private void stopInternal() throws Throwable {
        log(" stopInternal -> stop -> release");
        stopAudioRecorderInternal();
        if (audioEarBackOutput != null) {
            audioEarBackOutput.stop();
            audioEarBackOutput.release();
        }
        audioEarBackOutput = null;
    }

    @Override
    public void close() throws IOException {
        // The flag is cleared first so the running loop leaves the shared thread; otherwise the
        // posted StopAction could never run.
        isRunningRecord = false;
        recordAction.cancel();
        prepareAction.cancel();
        stopAction.post();
    }

    @Override
    public int getConnectedDeviceTypes() {
        return DEIVCE_TYPE_MIC;
    }

    @Override
    public void open(int deviceType) throws IOException {
        // Set before posting because the loop exits at once if the flag is false.
        isRunningRecord = true;
        recordAction.post();
    }

    @Override
    public void pause(String reason) throws IOException {
        super.pause(reason);
        // Only the "longPause" reason stops capture; any other reason is handled by the base class
        // alone.
        if (TextUtils.equals(reason, "longPause")) {
            resumePauseAction.cancel();
            resumePauseAction.setPaused(true);
        }
    }

    @Override
    public void prepare() {
        log("prepare start ");
        // A pending record run is removed so it cannot start before the recorder is prepared.
        recordAction.cancel();
        prepareAction.post();
    }

    @Override
    public void resume(String reason) throws IOException {
        super.resume(reason);
        // Resume is ignored unless the receiver is open and has been prepared.
        if (!isRunningRecord)
            return;
        if (!isPrepared)
            return;
        resumePauseAction.cancel();
        resumePauseAction.post();
    }

    private static abstract class SafeAction implements Runnable {
        /**
         * Removing before posting keeps at most one pending copy of each action in the queue.
         */
        void post() {
            HANDLER.removeCallbacks(this);
            HANDLER.post(this);
        }

        @Override
        public final void run() {
            try {
                execute();
            } catch (Throwable t) {
                Log.e("AudioRecorderReceiver", "SafeAction.exception", t);
            }
        }

        /**
         * Only removes a pending run; it cannot stop a read loop that is already running.
         */
        void cancel() {
            HANDLER.removeCallbacks(this);
        }

        protected abstract void execute() throws Throwable;
    }

    private class ResumePauseAction extends SafeAction {
        /**
         * Written by pause on the caller's thread and read by the loop on the recorder thread.
         */
        private volatile boolean paused = false;

        @Override
        protected void execute() throws Throwable {
            resumeInternal();
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }
    }

    private class PrepareAction extends SafeAction {
        @Override
        protected void execute() throws Throwable {
            prepareInternal();
        }
    }

    private class RecordAction extends SafeAction {
        @Override
        protected void execute() throws Throwable {
            recordInternal();
        }
    }

    private class StopAction extends SafeAction {
        @Override
        protected void execute() throws Throwable {
            stopInternal();
        }
    }

    private static void log(String msg) {
        Log.d("FlyAudioRecorder", "AudioRecorderReceiver: " + msg);
    }

    @Override
    public void setReceiveAudioToOutput(boolean enable) {
        // Only read by prepareInternal, so a change applies from the next prepare.
        this.isOutputToTrack = enable;
    }
}
