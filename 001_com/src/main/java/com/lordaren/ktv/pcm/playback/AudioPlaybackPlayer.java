/*
 * Streams PCM from a PcmSource into a stereo, 16-bit, 44100 Hz AudioTrack on its own
 * HandlerThread. prepare builds the track and must run before play. play posts the source with a
 * fresh order id, and the handler thread then reads chunks, writes them to the track and reports
 * progress to the listener. This continues until the data ends, a newer play takes over, or stop
 * or release changes the status. pause and resume share a one-permit semaphore that the loop
 * checks between chunks, and seek only records a byte offset for the loop to apply.
 */
package com.lordaren.ktv.pcm.playback;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import androidx.annotation.FloatRange;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.pcm.source.KaraokeSource;
import com.lordaren.ktv.pcm.source.PcmSource;
import com.lordaren.ktv.pcm.util.PcmUtil;

import java.io.IOException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class AudioPlaybackPlayer implements Handler.Callback {

    @Keep
    public interface AudioPlaybackListener {
        /**
         * 当播放开始取调用
         */
        void onStart();

        /**
         * 当播放进度有更新时调用
         *
         * @param currentMs 当前是第多少毫秒
         * @param totalMs   总共有多少毫秒
         */
        void onProcess(long currentMs, long totalMs);

        /**
         * 当播放结束时调用
         */
        void onStop();

        /**
         * 当播放出现错误时调用
         *
         * @param message 错误说明，通过该说明可以了解具体是哪里出现错误
         */
        void onError(String message);
    }

    private static final String TAG = "AudioPlaybackPlayer";
    private static final int MSG_PLAY = 1;
    /**
     * 这里为参数，不能修改
     */
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_OUT_STEREO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * Created in prepare and used by the play loop on the handler thread; it is null before
     * prepare and after releaseAudioTrack.
     */
    private AudioTrack mAudioTrack;

    private AudioPlaybackParams mPlaybackParams;
    private AudioPlaybackListener mAudioPlayListener;
    /**
     * Minimum buffer size the platform reports for the fixed format, used both for the track and
     * as the size of each chunk the loop reads.
     */
    private int mBufferSizeInBytes;
    /**
     * Written on caller threads (play, stop, release) and read by the handler loop; the loop
     * checks it once per chunk and exits when it is no longer PLAYING.
     */
    private volatile Status mStatus = Status.STATUS_NO_READY;
    /**
     * 当前播放的长度
     */
    private volatile int mLength = 0;
    private volatile float mVolume = 1.0f;

    /**
     * One permit: a caller holding it means paused. The loop takes the permit and hands it
     * straight back, so it blocks at that point for as long as pause holds it.
     */
    private Semaphore mSemaphore = new Semaphore(1);

    private final Handler mHandler;
    private HandlerThread handlerThread = null;

    /**
     * Pending seek target in bytes, or -1 when there is none; set by seek on the caller thread and
     * consumed by the loop.
     */
    private int seekPosition = -1;
    /**
     * Order id of the latest accepted play. A loop whose own id differs from it stops, so a new
     * play takes over from an older loop still running on the handler thread.
     */
    private int playOrderId;

    /**
     * Supplies increasing order ids starting at 1, one per accepted play.
     */
    private AtomicInteger orderIndex = new AtomicInteger(1);

    /**
     * Starts the dedicated "PcmAudioPlayer" thread, so every playback loop runs off the caller
     * thread and in the order it was posted.
     */
    public AudioPlaybackPlayer() {
        this.mPlaybackParams = new AudioPlaybackParams();
        handlerThread = new HandlerThread("PcmAudioPlayer");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper(), this);
    }

    /**
     * @throws IllegalStateException
     */
    @SuppressLint("WrongConstant")
    private void createAudioTrack() throws IllegalStateException {
        mBufferSizeInBytes = android.media.AudioTrack.getMinBufferSize(SAMPLE_RATE, CHANNEL, AUDIO_FORMAT);
        // Fails before anything is built when the platform returns zero or an error code for the
        // 44100 Hz stereo 16-bit format.
        if (mBufferSizeInBytes <= 0) {
            throw new IllegalStateException("AudioTrack is not available " + mBufferSizeInBytes);
        }

        mAudioTrack = new android.media.AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(mPlaybackParams.getUsage())
                        .setContentType(mPlaybackParams.getAudioContentType())
                        .build())
                .setAudioFormat(new AudioFormat.Builder().setEncoding(AUDIO_FORMAT).setSampleRate(SAMPLE_RATE)
                        .setChannelMask(CHANNEL)
                        .build())
                .setTransferMode(AudioTrack.MODE_STREAM)
                .setBufferSizeInBytes(mBufferSizeInBytes)
                .build();

        // A new track plays at full gain, so the stored volume is reset to match; the READY status
        // is what lets play proceed.
        mVolume = 1.0f;
        mStatus = Status.STATUS_READY;

        Logger.debug(TAG, "createAudioTrack: " + mAudioTrack);
    }

    /**
     * Runs on the handler thread. Each pass reads one buffer, writes it to the track, reports
     * progress, then applies any pending seek. At the end of the data it either rewinds to loop or
     * sets STOP, and it sets STOP only if this call still holds the current order id, so a newer
     * play is not overridden.
     */
    private void playAudioData(PcmSource dataSource, int orderIndex) throws IOException {
        try {
            if (mAudioPlayListener != null) {
                mAudioPlayListener.onStart();
            }
            Logger.info(TAG, "ready to Play orderIndex=" + orderIndex);
            if (dataSource instanceof KaraokeSource) {
                KaraokeSource karaokeDataSource = (KaraokeSource) dataSource;
                Logger.debug(TAG, "accpath " + karaokeDataSource.getAccFilePath() + ", pitch: " + karaokeDataSource.getPitch()
                        + ", mixConfig: " + karaokeDataSource.getMixConfig() + ", reverbId: " + karaokeDataSource.getReverbId());
            }
            // After a stop the track is not playing, so it is started again here; a track that is
            // already playing is left alone.
            if (mAudioTrack.getPlayState() != android.media.AudioTrack.PLAYSTATE_PLAYING) {
                mAudioTrack.play();
            }
            // Total duration in ms, derived from the source's byte length; it is the second
            // progress value and also the final position sent at the end of each pass.
            long totalLength = (long) PcmUtil.byteSizeToTimeMillis(dataSource.length());
            // Chunk buffer sized to the track's minimum buffer; the wrapping sources allocate
            // their own working buffers at this same length on their first read.
            byte[] temp = new byte[mBufferSizeInBytes];
            int len;
            while (mStatus == Status.STATUS_PLAYING) {
                //如果信号量是被占的，那就保证信号量是恢复状态
                if (mSemaphore.availablePermits() <= 0) {
                    mSemaphore.acquireUninterruptibly();
                    mSemaphore.release();
                }
                // Ends this loop when a newer play has taken the current order id.
                if (orderIndex != playOrderId) {
                    Logger.info(TAG, "stop playOrderId=" + playOrderId);
                    break;
                }
                if (mLength == 0) {
                    Logger.info(TAG, "First Frame : start");
                }
                // A short read is written as it is; only -1 ends or loops the pass.
                len = dataSource.read(temp);
                // 播完了或者线程被停了
                if (len == -1 || mStatus != Status.STATUS_PLAYING) {
                    // 判断是不是要循环播放
                    if (mStatus == Status.STATUS_PLAYING && mPlaybackParams.isLoop()) {
                        if (mAudioPlayListener != null) {
                            mAudioPlayListener.onProcess(totalLength, totalLength);
                        }
                        Logger.info(TAG, "Loop playback");
                        // Rewinds the source and the byte count, so the next pass starts from the
                        // beginning and progress restarts at 0.
                        dataSource.seek(0);
                        mLength = 0;
                    } else {
                        if (mAudioPlayListener != null) {
                            mAudioPlayListener.onProcess(totalLength, totalLength);
                        }
                        // 直接跳出循环结束播放
                        if (mStatus == Status.STATUS_PLAYING && orderIndex == playOrderId) {
                            mStatus = Status.STATUS_STOP;
                        }
                        break;
                    }
                } else { // 没播完，继续播
                    mAudioTrack.write(temp, 0, len); //这个方法不用判断writeLength，只要write执行了，本次数据temp一定会播放完。
                    if (mLength == 0) {
                        Logger.info(TAG, "First Frame : end");
                    }
                    if (mAudioPlayListener != null) {
                        // Progress is the position before this chunk: the first write reports 0
                        // ms, and each later write reports the bytes written before it.
                        int time = (int) PcmUtil.byteSizeToTimeMillis(mLength);
                        mAudioPlayListener.onProcess(time, totalLength);
                    }
                    mLength += len;

                    // A pending seek is applied only after a successful write, so it waits for the
                    // next chunk; the byte counter jumps to the seek offset so that progress
                    // follows it.
                    if (seekPosition != -1) {
                        dataSource.seek(seekPosition);
                        mLength = seekPosition;
                        seekPosition = -1;
                    }
                }
            }
        } catch (Throwable e) {
            // A failure reports onError, runs the same cleanup (onStop, close, reset) and then
            // rethrows, so handleMessage can print it.
            Logger.info(TAG, "End play Pcm");
            if (mStatus == Status.STATUS_PLAYING && orderIndex == playOrderId) {
                mStatus = Status.STATUS_STOP;
            }
            if (mAudioPlayListener != null) {
                mAudioPlayListener.onError(String.valueOf(e));
                mAudioPlayListener.onStop();
            }
            if (dataSource != null) {
                dataSource.close();
            }
            mLength = 0;
            throw e;
        }
        // Normal exit: the listener gets onStop, the source is closed and the counter reset, the
        // same as the catch path without onError and the rethrow.
        Logger.info(TAG, "End play Pcm");
        if (mAudioPlayListener != null) {
            mAudioPlayListener.onStop();
        }
        dataSource.close();
        mLength = 0;
    }

    /**
     * Also drops the listener, so a listener must be set again after each prepare.
     */
    private void releaseAudioTrack() {
        if (mAudioTrack != null) {
            Logger.debug(TAG, "releaseAudioTrack " + mAudioTrack);
            mAudioTrack.release();
            mAudioTrack = null;
            mAudioPlayListener = null;
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MSG_PLAY: {
                try {
                    // arg1 carries the order id assigned in play, and obj carries the source.
                    playAudioData((PcmSource) msg.obj, msg.arg1);
                } catch (Throwable e) {
                    // playAudioData has already reported the failure through onError; catching it
                    // here keeps the handler thread alive for later plays.
                    e.printStackTrace();
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Takes the permit only when it is free, so a repeated pause does not block the caller; the
     * loop stops at its next check.
     */
    public void pause() {
        //如果可用lock可用信号量大于0，那么说明是 flase状态，需要把 lock共享住资源锁起来，变成true状态
        if (mSemaphore.availablePermits() > 0) {
            mSemaphore.acquireUninterruptibly();
        }
    }

    /**
     * 开始播放
     */
    public void play(PcmSource dataSource) throws IllegalStateException {
        // Requires a track built by prepare; a call made while already playing is ignored.
        if (mStatus == Status.STATUS_NO_READY || mAudioTrack == null) {
            throw new IllegalStateException("播放器尚未初始化");
        }
        if (mStatus == Status.STATUS_PLAYING) {
            Logger.warn(TAG, "play: STATUS_START");
            return;
        }
        mStatus = Status.STATUS_PLAYING;

        Logger.info(TAG, "start Thread to play");
        // Drops any play that is queued but not yet started, so this source is the next one
        // handled.
        mHandler.removeMessages(MSG_PLAY);
        playOrderId = orderIndex.getAndIncrement();
        // The loop that handles this message closes the source when it finishes or fails.
        Message.obtain(mHandler, MSG_PLAY, playOrderId, 0, dataSource).sendToTarget();
    }

    /**
     * 初始化，isLoop是否循环播放
     *
     * @param isLoop
     */
    public void prepare(boolean isLoop) {
        // Starts from default params, so the content type and usage also return to their defaults.
        AudioPlaybackParams playbackParams = new AudioPlaybackParams();
        playbackParams.setLoop(isLoop);
        prepare(playbackParams);
    }

    /**
     * 停止播放 不可恢复，使用 stop 是可恢复
     */
    public void release() throws IOException {
        // NO_READY makes later play calls throw until prepare runs again, and it also makes a
        // running loop exit.
        mStatus = Status.STATUS_NO_READY;
        if (mSemaphore.availablePermits() <= 0) {
            // 解除暂停
            mSemaphore.release();
        }
        mLength = 0;
        try {
            if (handlerThread != null) {
                // Queued plays are dropped. A loop that is already running exits through the
                // status set above, and the track is released on the handler thread after it.
                mHandler.removeMessages(MSG_PLAY);
                // The release is posted rather than run here, so the track is freed on the handler
                // thread after the running loop ends; quitSafely still lets this pending task run.
                mHandler.post(this::releaseAudioTrack);
                handlerThread.quitSafely();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 恢复
     */
    public void resume() {
        // Gives the permit back only when pause holds it, so resume without a prior pause does
        // nothing.
        if (mSemaphore.availablePermits() <= 0) {
            mSemaphore.release();
        }
    }

    /**
     * Applies the same gain to both channels. It stores the gain and returns AudioTrack.SUCCESS,
     * or returns -1 when there is no track or the track refuses the value.
     */
    public int setVolume(@FloatRange(from = 0.0, to = 1.0) float leftGain) {
        if (mAudioTrack != null && mAudioTrack.setStereoVolume(leftGain, leftGain) == AudioTrack.SUCCESS) {
            mVolume = leftGain;
            return AudioTrack.SUCCESS;
        }
        return -1;
    }

    /**
     * 停止播放 可恢复，使用 release 是不可恢复
     */
    public void stop() {
        // The status change makes the loop exit after its current chunk. Unlike release, the track
        // and thread stay, so play can start again on the same track.
        mStatus = Status.STATUS_STOP;
        if (mSemaphore.availablePermits() <= 0) {
            // 解除暂停
            mSemaphore.release();
        }
        if (mAudioTrack != null) {
            mAudioTrack.stop();
        }
        mLength = 0;
    }

    /**
     * 初始化
     *
     * @param playbackParams 参照 {@link AudioPlaybackParams}
     */
    public void prepare(final AudioPlaybackParams playbackParams) {
        if (playbackParams == null) {
            throw new IllegalStateException("playbackParams cannot be null");
        }
        this.mPlaybackParams = playbackParams;
        Logger.debug(TAG, "prepare " + playbackParams);
        // The old track is released first, which also clears the listener, so setAudioPlayListener
        // must come after prepare.
        releaseAudioTrack();
        createAudioTrack();
    }

    /**
     * 获取当前播放时间
     */
    public int getCurrentTime() {
        // Converts the loop's byte counter through PcmUtil; it reads 0 after stop, release or the
        // end of playback.
        return (int) PcmUtil.byteSizeToTimeMillis(mLength);
    }

    /**
     * 当前音量
     */
    public float getVolume() {
        return mVolume;
    }

    public void seek(int ms) throws IOException {
        // Only stores the byte offset. A running loop applies it after its next written chunk;
        // when nothing is playing, it stays pending until the first chunk of the next play.
        this.seekPosition = (int) PcmUtil.timeMillisToByteSize(ms);
    }

    public void setAudioPlayListener(AudioPlaybackListener listener) {
        this.mAudioPlayListener = listener;
    }

    public enum Status {
        STATUS_NO_READY, //未开始
        STATUS_READY, //准备
        STATUS_PLAYING, //播放中
        STATUS_STOP // 停止播放
    }

}
