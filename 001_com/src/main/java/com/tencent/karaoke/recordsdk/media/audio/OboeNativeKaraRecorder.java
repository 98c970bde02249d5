/*
 * Records microphone PCM through an Oboe input stream and feeds it to the base recorder's
 * listeners as 44100 Hz data with byte positions. init opens and starts the stream, sizes a ring
 * of burst buffers and a direct staging buffer, and, when the stream rate is not 44100, creates a
 * resampler. It then starts a record thread and a buffer worker. Oboe callbacks copy each burst
 * into the ring and post it to the buffer worker, which appends it to mOriginalBuffer under that
 * buffer's monitor. The record thread drains, resamples, processes and dispatches the data in
 * 4096-byte chunks. The shared mCurrentState monitor orders start, pause, resume and stop.
 */
package com.tencent.karaoke.recordsdk.media.audio;

import android.annotation.SuppressLint;
import android.os.Process;

import com.tencent.base.log.LogUtil;
import com.tencent.karaoke.audiobasesdk.KaraResampler;
import com.tencent.karaoke.recordsdk.common.AudioManagerHolder;
import com.tencent.karaoke.recordsdk.common.CommonHelper;
import com.tencent.karaoke.recordsdk.media.AbstractKaraRecorder;
import com.tencent.karaoke.recordsdk.media.RecordConfig;
import com.tencent.karaoke.recordsdk.media.RecordParam;
import com.tencent.karaoke.recordsdk.media.StartParam;
import com.tencent.karaoke.recordsdk.media.util.PcmUtils;
import com.tencent.karaoke.recordsdk.oboe.recorder.OboeAudioRecorder;
import com.tencent.karaoke.recordsdk.oboe.recorder.OboeRecorderListener;
import com.tencent.karaoke.recordsdk.oboe.stream.StreamConfig;
import com.lordaren.karaoke.lib_earback.opensl.NativeEarbackImplType;
import com.lordaren.karaoke.lib_earback.opensl.NativeFeedback;

import java.nio.ByteBuffer;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * AbstractKaraRecorder的Oboe实现.
 */
@SuppressLint("NewApi")
public class OboeNativeKaraRecorder extends AbstractKaraRecorder implements OboeRecorderListener {
    private static final String TAG = "OboeNativeKaraRecorder";
    /**
     * Volatile because public calls and callbacks on other threads read it. It becomes true only
     * at the end of a successful init, and false on any init failure and at the end of stop.
     */
    private volatile boolean mIsValid = false;

    /**
     * Oboe录音器，由internalInitThreadSafe创建.
     */
    private OboeAudioRecorder oboeAudioRecorder;
    /**
     * 录音线程.
     */
    private RecordThread mRecordThread;


    /**
     * Milliseconds of recording dropped so far since the last successful onPlayStart. It is
     * compared against mRecordTotalDelayDuration to decide when bursts start being forwarded.
     */
    private int mRecordIgnoreDuration; // 因为播放延迟，先对需要忽略的录音进行丢弃
    private int mRecordTotalDelayDuration; // 录音数据需要忽略的延迟时长（播放延迟 + 录音延迟（100毫秒））


    // 上报AAudio信息
    long startRecordTime = 0L;
    /**
     * Sum of wall-clock gaps, in milliseconds, between successive buffer callbacks. It is averaged
     * after ANALYSE_NOTIFY_NUM_TOTAL gaps.
     */
    int notifyRecordTimeSegSum = 0;
    int nowAnalyseRecordNum = 0;
    int ANALYSE_NOTIFY_NUM_TOTAL = 100;
    // 上报AAudio信息 - latency
    int nowAnalyseLatencyNum = 0;
    /**
     * Number of buffer callbacks to count before the stream latency is read once and reported.
     */
    int LATENCY_ANALYSE_NUM_TOTAL = 100;

    private int nativeApi = 0;

    /**
     * @param startPosition                    开始位置
     * @param isHuaweiAPIAbove26SystemEarback 是否使用华为API 26以上的系统耳返
     * @param nativeApi                        录音的调用的nativeapi类型
     */
    public OboeNativeKaraRecorder(RecordConfig config, int startPosition,
                                  boolean isHuaweiAPIAbove26SystemEarback, int nativeApi, int microphoneDirection) {
        // Registers this instance with the NativeFeedback singleton. It requests 48000 Hz mono,
        // but init later overwrites the rate with what the opened stream actually reports.
        super(config, startPosition, microphoneDirection);
        LogUtil.info(TAG, "startPosition:" + startPosition + "nativeApi:" + nativeApi + "isForHuaWei:" + isHuaweiAPIAbove26SystemEarback);
        this.nativeApi = nativeApi;
        this.isHuaweiAPIAbove26SystemEarback = isHuaweiAPIAbove26SystemEarback;
        NativeFeedback.getInstance().setKaraRecorder(this);

        mRecordParam.sampleRate = 48000;
        mRecordParam.channelCount = 1;
    }

    private void clearListener() {
        mErrListener = null;
        mOnDelayListener = null;
        mRecListeners.clear();
    }

    /**
     * 重新创建Oboe录音器并初始化.
     * @return 是否成功
     */
    private boolean internalInitThreadSafe() {
        // Releases any previous recorder first, so that repeated init calls do not leave a second
        // native stream open.
        if (oboeAudioRecorder != null) {
            oboeAudioRecorder.release();
            oboeAudioRecorder = null;
        }

        // The stream is built from the requested sample rate, the native API choice and
        // mAudioSource. The result of initStream decides whether init continues.
        StreamConfig streamConfig = OboeStreamFactory.createStream(this.mRecordParam.sampleRate, 1, nativeApi, mAudioSource);

        oboeAudioRecorder = new OboeAudioRecorder(streamConfig);
        oboeAudioRecorder.setListener(this);
        return oboeAudioRecorder.initStream();
    }

    private void internalReleaseThreadSafe() {
        // The recorder is released before its listener is detached and the field is nulled. After
        // that, getOboeApi returns -1 and the earback and volume calls do nothing.
        if (oboeAudioRecorder != null) {
            oboeAudioRecorder.release();
            oboeAudioRecorder.setListener((OboeRecorderListener) null);
            oboeAudioRecorder = null;
        }
    }

    private void releaseResample() {
        // The field is cleared before release, so the record thread, which copies mKaraResampler
        // into a local, reads null rather than picking up a resampler that is being released.
        KaraResampler resample = mKaraResampler;
        mKaraResampler = null;
        if (resample != null) {
            resample.release();
        }
    }

    private void reportAAudioLatency() {
        // The counter stops at LATENCY_ANALYSE_NUM_TOTAL, so the latency is read and reported at
        // most once, on the 100th callback. The counter still advances when mReportImpl is null.
        if (nowAnalyseLatencyNum < LATENCY_ANALYSE_NUM_TOTAL) {
            nowAnalyseLatencyNum++;
            if (nowAnalyseLatencyNum == LATENCY_ANALYSE_NUM_TOTAL) {
                double inputStreamLatency = oboeAudioRecorder.getInputStream().getLatencyMillis();
                if (mReportImpl != null) {
                    HashMap<String, String> recordMap = new HashMap<String, String>();
                    recordMap.put("latency_ms", inputStreamLatency + "");
                    mReportImpl.report("oboe_aaudio_latency_event", recordMap);
                    LogUtil.info("OboeNativeKaraRecorder", "reportAAudioLatency(), inputStream Latency = " + inputStreamLatency);
                }
            }
        }
    }

    private void reportAAudioRecordNotifyEvent() {
        // The first call only records a timestamp. The next 100 calls each add the gap since the
        // previous call, and the average is reported once.
        if (startRecordTime == 0) {
            startRecordTime = System.currentTimeMillis();
        } else {
            if (nowAnalyseRecordNum < ANALYSE_NOTIFY_NUM_TOTAL) {
                long temp = System.currentTimeMillis();
                notifyRecordTimeSegSum = notifyRecordTimeSegSum + (int) (temp - startRecordTime);
                nowAnalyseRecordNum++;
                startRecordTime = temp;
                if (nowAnalyseRecordNum == ANALYSE_NOTIFY_NUM_TOTAL) {
                    // The sum and the total are both ints, so the division truncates before
                    // widening to double. For example, a sum of 1050 over 100 gaps gives 10.0.
                    double resultData = notifyRecordTimeSegSum / ANALYSE_NOTIFY_NUM_TOTAL;
                    if (mReportImpl != null) {
                        HashMap<String, String> recordMap = new HashMap<String, String>();
                        recordMap.put("record_seg_ms", resultData + "");
                        mReportImpl.report("oboe_aaudio_record_seg_event", recordMap);
                        LogUtil.info("OboeNativeKaraRecorder", "reportAAudioRecordNotifyEvent = " + resultData);
                    }
                }
            }
        }
    }

    /**
     * Maps the stream's audio API to an earback type: API value 1 gives OboeOpenSL and any other
     * value gives OboeAAudio. With no recorder it returns OboeOpenSL, whatever the log text says.
     */
    @NotNull
    public NativeEarbackImplType getNativeEarbackImplType() {
        if (oboeAudioRecorder != null) {
            if (oboeAudioRecorder.getStreamParams().getAudioApi() == 1) {
                LogUtil.info(TAG, "getNativeEarbackImplType: OpenSL");
                return NativeEarbackImplType.OboeOpenSL;
            } else {
                LogUtil.info(TAG, "getNativeEarbackImplType: AAudio");
                return NativeEarbackImplType.OboeAAudio;
            }
        }
        LogUtil.info(TAG, "Default return-getNativeEarbackImplType: AAudio");
        return NativeEarbackImplType.OboeOpenSL;
    }

    /**
     * 返回当前使用的oboe的api类型.
     *
     * @return 返回-1 表示Oboe没有初始化
     */
    public int getOboeApi() {
        // Only valid between a successful internalInitThreadSafe and release; -1 means no recorder
        // exists.
        if (oboeAudioRecorder != null) {
            return oboeAudioRecorder.getStreamParams().getAudioApi();
        }
        return -1;
    }

    /**
     * Delegates to the native recorder. It returns -1 when no recorder exists, which lets callers
     * tell that apart from a real percentage.
     */
    public float getVolumePercent() {
        if (oboeAudioRecorder != null) {
            return oboeAudioRecorder.getVolumePercent();
        } else {
            return -1;
        }
    }


    /**
     * Always reports zero delay. Playback alignment is handled instead by dropping the early
     * recording in onBufferReady.
     */
    @Override
    public int getDelay() {
        return 0;
    }

    /**
     * Sets state 2, opens and starts the stream, and allocates buffers and threads. It returns 0
     * on success. Each failure path undoes what was built so far, unregisters from NativeFeedback,
     * resets state to 0 and returns -3002, or -3020 for a failed start on a special record device.
     */
    @Override
    public int init(RecordParam listener) {
        LogUtil.info(TAG, "init begin.");
        super.init(listener);
        mCurrentState.setState(2);

        if (isHuaweiAPIAbove26SystemEarback) {
            mMode = 1;
        }

        if (!internalInitThreadSafe()) {
            LogUtil.error(TAG, "nativeInit failed");
            mIsValid = false;
            clearListener();
            NativeFeedback.getInstance().setKaraRecorder(null);
            mCurrentState.setState(0);
            return -3002;
        }

         /*获取录音参数*/
        int nativeSampleRate = oboeAudioRecorder.getSampleRate();
        this.mRecordParam.sampleRate = nativeSampleRate;
        // The ring buffer size equals one burst in bytes. For example, 192 frames at 2 bytes per
        // frame gives 384 bytes, so mOriginalBuffer holds 20 bursts, or 7680 bytes. A non-positive
        // product falls back to 4096.
        int nativeFramesPerBurst = oboeAudioRecorder.getFramesPerBurst();
        int nativeBytesPerFrame = oboeAudioRecorder.getStreamParams().getBytesPerFrame();
        int nativeChannelCount = 1;
        int nativeBytesPerBurst = nativeFramesPerBurst * nativeBytesPerFrame;
        if (nativeBytesPerBurst <= 0) {
            nativeBytesPerBurst = 4096;
            LogUtil.warn(TAG, "use default buf size = " + 4096);
        }

        mBufferRing = new BufferRing(nativeBytesPerBurst, 20);
        /**--队列buffer 录音 --20个buffer的队列--*/
        int nativeBufferSize = nativeBytesPerBurst * 20;
        mOriginalBuffer = ByteBuffer.allocateDirect(nativeBufferSize);

        // Every dispatched PCM is meant to be 44100 Hz. Any other stream rate, such as 48000, gets
        // a resampler from that rate to 44100 and a scratch buffer the size of the staging buffer.
        if (nativeSampleRate != 44100) {
            mKaraResampler = new KaraResampler();
            int code = mKaraResampler.init(nativeSampleRate, nativeChannelCount,
                    44100, 1, 1);

            if (code != 0) {
                LogUtil.error(TAG, "init -> resampler init failed:" + code);
                mIsValid = false;
                releaseResample();
                internalReleaseThreadSafe();
                clearListener();
                NativeFeedback.getInstance().setKaraRecorder(null);
                mCurrentState.setState(0);
                return -3002;
            }
            mResampleBuffer = new byte[nativeBufferSize];
        }

        mSilenceCfgDetector.prepare(mAudioSource);

        // Recording starts before the threads exist, so a start failure leaves no thread to stop.
        // Once the threads are created, callbacks may already have arrived, but onBufferReady
        // ignores them while mBufferRing or mBufferThread is unset.
        if (!oboeAudioRecorder.startRecord()) {
            LogUtil.error(TAG, "native_startRecord failed");
            mIsValid = false;
            releaseResample();
            internalReleaseThreadSafe();
            clearListener();

            NativeFeedback.getInstance().setKaraRecorder(null);
            mSilenceCfgDetector.release();

            mCurrentState.setState(0);
            if (AudioManagerHolder.isSpecialRecordDevice()) {
                return -3020;
            } else {
                return -3002;
            }
        }

        // The record thread starts in state 2 and blocks in its wait loop until the state leaves 2
        // and 8. mIsValid is set last, so start, pause, resume and stop return early until
        // everything is built.
        mRecordThread = new RecordThread("Oboe-Record");
        mRecordThread.start();

        mBufferThread = new BufferThread("Oboe-Buffer");
        CommonHelper.onRecordInit();
        turnFeedback(true);

        mSilenceCfgDetector.start();
        mIsValid = true;
        LogUtil.info(TAG, "init end.");
        return 0;
    }

    public boolean isEarbackWorking() {
        if (oboeAudioRecorder != null) {
            return oboeAudioRecorder.isEarbackWorking();
        } else {
            return false;
        }
    }

    @Override
    public void onBufferReady(@Nullable ByteBuffer audioPCM, int sizeInByte, int timeInMs, int channelCount) {
        if (audioPCM == null || null == mBufferRing) {
            return;
        }

        //上报AAudio
        reportAAudioRecordNotifyEvent();

        // Ring buffers are reused. Two are taken when the callback reports two channels, the
        // second to receive the mixed right channel in writeBuffer.
        byte[] data = mBufferRing.nextBuffer();
        byte[] pcmRight = null;
        if (channelCount == 2) {
            pcmRight = mBufferRing.nextBuffer();
        }

        // 读进data
        audioPCM.get(data, 0, sizeInByte);
        audioPCM.clear();

        if (null != mBufferThread && !mIsWaitingForPlayStart) {
            // Example: with mPlayDelay 150, the total is 250 ms. At 48000 Hz mono, 960-byte bursts
            // each add 10 ms, so bursts are dropped until the sum reaches 250, and the next bursts
            // are enqueued.
            if (mRecordIgnoreDuration >= mRecordTotalDelayDuration) {
                // 播放延迟和录音延迟已经过去，可以开始分发数据
                ((BufferThread) mBufferThread).enqueue(data, sizeInByte, timeInMs, pcmRight);
            } else {
                // 播放延迟还没有过去，丢弃需要忽略的录音数据
                mRecordIgnoreDuration += getByteSizeToTimeMillis(sizeInByte);
                // The statistics are reset exactly once, on the dropped burst that crosses the
                // threshold, so they cover only data that is forwarded.
                if (mRecordIgnoreDuration >= mRecordTotalDelayDuration) {
                    LogUtil.info("OboeNativeKaraRecorder", "tryResetRecordStaticsParams");
                    // 播放延迟和录音延迟已经过去，开始统计数据
                    mRecordStatistic.reset();
                }
                LogUtil.info("OboeNativeKaraRecorder", "onRecordBufferFull -> ignore record : " + mRecordIgnoreDuration);
            }
        }
        //上报AAudio
        reportAAudioLatency();

    }

    @Override
    public void onPlayBlock(long blockTime) {
        LogUtil.info("OboeNativeKaraRecorder", "onPlayBlock -> blockTime:" + blockTime);
        // 播放阻塞
        if (!mIsWaitingForPlayStart && blockTime > 46) {// blockTime超过46毫秒时，调整需要忽略的录音时长
            mRecordIgnoreDuration -= 46;
        }
    }

    @Override
    public void onPlayStart(boolean isSuccess, int startTimePosition) {
        LogUtil.info("OboeNativeKaraRecorder", "onPlayStart begin.");
        super.onPlayStart(isSuccess, startTimePosition);
        if (isSuccess) {
            // Only a successful playback start arms the drop window, as playback delay plus 100
            // ms, and restarts the count from zero.
            mRecordTotalDelayDuration = mPlayDelay + 100;
            LogUtil.info("OboeNativeKaraRecorder", "onPlayStart -> mPlayStartTime:" +
                    mPlayStartTime + ", totalDelay:" + mPlayDelay + ", mRecordTotalDelayDuration:" +
                    mRecordTotalDelayDuration);
            mRecordIgnoreDuration = 0;
        }
    }

    /**
     * Reports the stream failure as -3004 before stop tears everything down, so the listener is
     * still attached when it is notified.
     */
    @Override
    public void onStreamError(int error) {
        LogUtil.error(TAG, "onStreamError:" + error);
        if (mErrListener != null) {
            mErrListener.onError(-3004);
        }
        stop();
    }

    @Override
    public void pause() {
        LogUtil.info(TAG, "pause");
        // Earback is turned off before the state check. A pause in state 8 returns without
        // touching the stream, and any state other than 2, 4 or 8 throws IllegalStateException.
        if (!mIsValid) {
            LogUtil.warn(TAG, "invalid");
            return;
        }

        super.pause();
        turnFeedback(false);

        // 占住当前锁，防止状态机意外修改
        synchronized (mCurrentState) {

            if (mCurrentState.isState(8)) {
                LogUtil.info(TAG, "current state has been 8");
                return;
            }

            if (!mCurrentState.isAnyOf(4, 2)) {
                throw new IllegalStateException("current status is: " + mCurrentState);
            }

            mCurrentState.setState(8);
        }

        // The native stream is paused outside the mCurrentState lock, after the state has already
        // become 8.
        if (oboeAudioRecorder != null) {
            oboeAudioRecorder.pause();
        }
    }

    @Override
    public void resume() {
        LogUtil.info(TAG, "resume");
        if (!mIsValid) {
            LogUtil.warn(TAG, "invalid");
            return;
        }

        super.resume();

        // 恢复录音，失败则通知错误并停止
        if (oboeAudioRecorder != null) {
            // The native stream is resumed before the state changes. If that fails, -3004 is
            // reported and stop releases everything, so the state checks below never run.
            if (!oboeAudioRecorder.resume()) {
                if (mErrListener != null) {
                    mErrListener.onError(-3004);
                }
                stop();
                return;
            }
        }

        turnFeedback(true);

        // 占住当前锁，防止状态机意外修改
        synchronized (mCurrentState) {

            // Resuming in state 4 or 16 is a quiet no-op. State 8 is the only one that moves to 4,
            // and any other state throws.
            if (mCurrentState.isState(4)) {
                LogUtil.warn(TAG, "current state has been 4");
                return;
            }

            if (mCurrentState.isState(16)) {
                LogUtil.info(TAG, "current state has been 16");
                return;
            }

            if (!mCurrentState.isState(8)) {
                throw new IllegalStateException("current status is: " + mCurrentState);
            }
            mIsRecord = true;
            mCurrentState.setState(4);
        }
    }

    /**
     * 修改音量.
     */
    public void setVolume(float volumePercent) {
        LogUtil.info(TAG, "setVolume: volumePercent=" + volumePercent);
        // Ignored when the base class reports an invalid state, and also when no native recorder
        // exists.
        if (stateNoValid()) {
            LogUtil.info(TAG, "turnFeedback: stateNotValid");
            return;
        }
        if (oboeAudioRecorder != null) {
            oboeAudioRecorder.setVolume(volumePercent);
        }
    }

    @Override
    public void start(StartParam startParameter) {
        LogUtil.info(TAG, "start");
        if (!mIsValid) {
            LogUtil.warn(TAG, "invalid");
            return;
        }

        super.start(startParameter);

        // 占住当前锁，防止状态机意外修改
        synchronized (mCurrentState) {
            // A second start in state 4 is ignored. Only state 2 may move to 4, and setting
            // mIsRecord lets the record thread's main loop run once it leaves its wait.
            if (mCurrentState.isState(4)) {
                LogUtil.warn(TAG, "current state has been 4");
                return;
            }

            if (!mCurrentState.isState(2)) {
                throw new IllegalStateException("current status is: " + mCurrentState);
            }
            mIsRecord = true;
            mCurrentState.setState(4);
        }
    }

    @Override
    public void stop() {
        LogUtil.info(TAG, "stop");
        if (!mIsValid) {
            LogUtil.warn(TAG, "invalid");
            return;
        }

        super.stop();

        // 占住当前锁，防止状态机意外修改
        synchronized (mCurrentState) {

            if (mCurrentState.isState(16)) {
                LogUtil.info(TAG, "current state has been 16");
                return;
            }
            mIsRecord = false;
            mCurrentState.setState(16);
        }

        // Waits at most 3 seconds for the record thread to dispatch its end. It skips the join
        // when stop runs on that thread itself, which would otherwise wait on its own termination.
        if (mRecordThread != null && !Thread.currentThread().equals(mRecordThread)) {
            try {
                mRecordThread.join(3000);
            } catch (InterruptedException e) {
                LogUtil.printException(TAG, e);
            }
        }

        // The teardown order is: stop the stream, quit the buffer worker, unregister and clear
        // listeners, then release the recorder and resampler. mBufferThread is non-null here
        // because mIsValid is only true after init created it.
        stopRecord();
        mBufferThread.quit();
        NativeFeedback.getInstance().setKaraRecorder(null);
        clearListener();
        internalReleaseThreadSafe();
        releaseResample();
        mIsValid = false;
    }

    public void stopRecord() {
        if (oboeAudioRecorder != null) {
            oboeAudioRecorder.stopRecord();
        }
    }

    public void turnFeedback(boolean state) {
        LogUtil.info(TAG, "turn feedback " + (state ? "on" : "off"));
        // In state 0 no stream is running, so earback changes are skipped.
        if (mCurrentState.isAnyOf(0)) {
            LogUtil.info(TAG, "turnFeedback: stateNotValid");
            return;
        }
        if (oboeAudioRecorder != null) {
            if (state) {
                oboeAudioRecorder.startEarback();
            } else {
                oboeAudioRecorder.stopEarback();
            }
        }
    }

    private double getByteSizeToTimeMillis(int sizeInByte) {
        // Converts a burst's byte count to milliseconds using the stream's actual sample rate, for
        // the playback drop window.
        return PcmUtils.bytesToMillis(sizeInByte, mRecordParam.sampleRate, 1, 2);
    }

    /**
     * Consumer side of mOriginalBuffer. It waits out states 2 and 8, then loops while mIsRecord.
     * Each pass drains the staging buffer, resamples it to 44100, processes it and dispatches it
     * in chunks at running byte positions.
     */
    private class RecordThread extends WorkerThread {

        /**
         * Twice the staging capacity, so a full drain plus any resampled output, which never
         * exceeds the scratch buffer size, fits.
         */
        private final byte[] pcmBuffer;

        public RecordThread(String name) {
            super(name);
            this.pcmBuffer = new byte[2 * mOriginalBuffer.capacity()];
        }

        @Override
        public void run() {
            // Seek requests are applied while waiting. The loop rechecks the state after every
            // wake, so an early or spurious wake does not start recording.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            final byte[] tmpPCMBuffer2 = new byte[4096];

            synchronized (mCurrentState) {
                while (mCurrentState.isAnyOf(2, 8)) {
                    applySeekRequest();
                    if (mCurrentState.isAnyOf(2, 8)) {
                        try {
                            mCurrentState.wait();
                        } catch (InterruptedException e) {
                            LogUtil.logWithThrowable("NativeKaraRecorder_RecordThread", "pause state is interrupted", e);
                        }
                    }
                }
            }

            final String tag = "NativeKaraRecorder_RecordThread";

            LogUtil.info(tag, "start record begin");

            while (mIsRecord) {
                int pcmLength;
                synchronized (mOriginalBuffer) {
                    // 跟缓冲线程里的put互斥
                    mOriginalBuffer.flip();
                    pcmLength = mOriginalBuffer.remaining();

                    // 进行同步，记录开始录音点
                    if (pcmLength != 0) {
                        mOriginalBuffer.get(pcmBuffer, 0, pcmLength);

                        // 录音数据回调，此时pcmBuffer中有数据
                        dispatchRawData(pcmBuffer, pcmLength);

                        KaraResampler resampler = mKaraResampler;
                        int nativeSampleRate = mRecordParam.sampleRate;
                        if (resampler != null && nativeSampleRate != 44100) {
                            // A negative resample result ends the loop, but the end is still
                            // dispatched. On success, pcmLength becomes the 44100 Hz byte count.
                            final int outputSize = resampler.resample(pcmBuffer, pcmLength, mResampleBuffer, mResampleBuffer.length);
                            if (outputSize < 0) {
                                LogUtil.error(tag, "resample failed: " + outputSize);
                                break;
                            }
                            System.arraycopy(mResampleBuffer, 0, pcmBuffer, 0, outputSize);
                            pcmLength = outputSize;
                        }

                        mOriginalBuffer.clear();
                        long syncTime = mSyncTimeMillis;

                        // A pending sync time becomes a byte position. The millisecond gap is
                        // truncated toward zero to a multiple of 10, so 57 gives 50 and -57 gives
                        // -50, and the request is consumed by zeroing mSyncTimeMillis.
                        if (syncTime > 0) {
                            //记录开始录音的点
                            int time = (int) (syncTime - System.currentTimeMillis());
                            time = time / 10 * 10;
                            mSyncPosition = PcmUtils.millisToBytes(time);
                            mSyncTimeMillis = 0;
                            LogUtil.info(tag, "Sync Position: " + mSyncPosition);
                        }
                    } else {
                        // 超时用来屏蔽锁时间过长的情况
                        try {
                            // The timed wait lets the loop recheck mIsRecord even when no producer
                            // calls notifyAll.
                            mOriginalBuffer.wait(10);
                        } catch (InterruptedException e) {
                            LogUtil.printException(tag, e);
                        }
                    }
                }//synchronized (mOriginalBuffer)


                if (pcmLength > 0) {
                    // 这里开始处理pcmBuffer中的数据
                    pcmLength = AudioFrameProcessor.process(pcmBuffer, pcmLength);
                    // 获取处理后的数据写入的起点
                    int oldRecordLength = mHasRecordLength;
                    // 更新长度
                    updateHasRecordLength(pcmLength);

                    // Splits the processed data into 4096-byte chunks with absolute positions. For
                    // example, 10000 bytes starting at position P give chunks at P, P+4096 and
                    // P+8192, the last one 1808 bytes long.
                    int j = pcmLength / 4096;
                    int i = 0;
                    int md = pcmLength % 4096;
                    for (; i < j; i++) {
                        // 将pcmBuffer的数据拷贝到tmpPCMBuffer2
                        System.arraycopy(pcmBuffer, i * 4096, tmpPCMBuffer2, 0, 4096);
                        // 传给上层的raw回调进行消费
                        dispatchRecordData(tmpPCMBuffer2, 4096, oldRecordLength + i * 4096);
                    }

                    if (md != 0) {
                        // 余下不足4096的部分也传给上层raw的回调
                        System.arraycopy(pcmBuffer, i * 4096, tmpPCMBuffer2, 0, pcmLength - i * 4096);
                        dispatchRecordData(tmpPCMBuffer2, pcmLength - i * 4096, oldRecordLength + i * 4096);
                    }
                }//if pcmLength > 0

                applySeekRequest();
            }//while (isRecord)

            dispatchRecordEnd(mHasRecordLength);
        }

        /**
         * 响应seek请求.
         */
        private void applySeekRequest() {
            // Only the newest queued seek is applied and older ones are discarded. The sync
            // position is reset because it refers to the timeline before the seek.
            synchronized (mCurrentState) {
                if (!mSeekRequests.isEmpty()) {
                    SeekRequest request = mSeekRequests.removeLast();
                    mSeekRequests.clear();
                    mSyncPosition = 0;
                    performSeek(request);
                }
            }
        }

    }//class RecordThread

    /**
     * Producer side of mOriginalBuffer. Bursts from the Oboe callback are posted to this worker's
     * own thread, so the callback never takes the buffer lock.
     */
    private class BufferThread extends BufferWorker {

        public BufferThread(String threadName) {
            super(threadName);
        }

        /**
         * The lambda captures the ring buffer arrays, so each one must not be refilled before the
         * posted write runs.
         */
        public void enqueue(final byte[] data1, final int sizeInByte,
                            final int trackPositionInByte, final byte[] pcmRight) {
            final BufferThread thisThread = this;
            post(
                    () -> thisThread.writeBuffer(pcmRight, data1,
                            trackPositionInByte, sizeInByte)
            );
        }

        /**
         * Writes only in state 4, so bursts arriving during pause or after stop are discarded.
         * When the buffer lacks room, the whole burst is dropped rather than split.
         */
        private void writeBuffer(byte[] pcmByteRight, byte[] pcmByte,
                                 final int trackPositionInByte, final int sizeInByte) {
            if (!mCurrentState.isState(4)) {
                return;
            }

            if (pcmByteRight != null) {
                // With a right buffer, the length written comes from mixChannels, and the bytes
                // taken from pcmByteRight are the ones appended.
                final int newLength = oboeAudioRecorder.mixChannels(pcmByte, trackPositionInByte,
                        pcmByteRight);

                synchronized (mOriginalBuffer) {// 保证和录音查读Buff的互斥
                    // limit is reset to capacity because the record thread's flip may have left it
                    // at zero or at the last drain length. notifyAll wakes the record thread's
                    // timed wait.
                    mOriginalBuffer.limit(mOriginalBuffer.capacity());
                    if (mOriginalBuffer.remaining() >= newLength) {
                        mOriginalBuffer.put(pcmByteRight, 0, newLength);
                    } else {
                        LogUtil.info(TAG, "mOriginalBuffer remaining (" + mOriginalBuffer.remaining() + ") is less than data's length (" + newLength + "), must drop it");
                    }

                    mOriginalBuffer.notifyAll();
                }
            } else {
                synchronized (mOriginalBuffer) {// 保证和录音查读Buff的互斥
                    mOriginalBuffer.limit(mOriginalBuffer.capacity());
                    if (mOriginalBuffer.remaining() >= sizeInByte) {
                        mOriginalBuffer.put(pcmByte, 0, sizeInByte);
                    } else {
                        LogUtil.info(TAG, "mOriginalBuffer remaining (" + mOriginalBuffer.remaining() + ") is less than data's length (" + sizeInByte + "), must drop it");
                    }
                    mOriginalBuffer.notifyAll();
                }
            }
        }

    }
}//class OboeNativeKaraRecorder
