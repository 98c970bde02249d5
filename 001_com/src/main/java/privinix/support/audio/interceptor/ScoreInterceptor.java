/*
 * Scores captured audio against playback time: prepare registers ScoreCallback on the manager's
 * current receiver, and each received frame is placed on the playback clock, then passed to the
 * current SingCompetitor. Frames that are empty, arrive while not playing, are silent, or carry an
 * earlier timestamp than the last one are skipped. Score notifications are rate-limited. lock is
 * shared by the callback and release, so no frame is scored after release has marked the callback
 * released.
 */
package privinix.support.audio.interceptor;

import android.os.SystemClock;

import com.tencent.karaoketv.audiochannel.AudioFrame;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.tencent.karaoketv.audiochannel.AudioReceiver;
import com.tencent.karaoketv.audiochannel.AudioReceiverCallback;
import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.common.util.ByteBuffer;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.log.Logger;

import privinix.support.audio.AudioDevicesManager;
import privinix.support.audio.score.ScoreManager;
import privinix.support.audio.score.SingCompetitor;
import privinix.support.audio.utils.AudioLogger;
import privinix.support.audio.utils.AudioUtils;

public class ScoreInterceptor extends AudioInterceptor {
    private static final AudioLogger logger =new AudioLogger("AudioScoreInterceptor-SingCompetitor");
    private AudioReceiver receiver = null;
    /**
     * Guards the callback state against release running on another thread.
     */
    private Object lock = new Object();
    private ScoreCallback callback = new ScoreCallback();

    /**
     * Added to each playback timestamp before checks and scoring.
     */
    private int timeOffset = 0;
    /**
     * Uptime of the last notification; 0 until the first one.
     */
    private long lastScoreTime;

    private class ScoreCallback extends AudioReceiverCallback {
        /**
         * Set under lock by release; frames arriving later return at once.
         */
        boolean released;

        /**
         * Starting at MIN_VALUE means the first frame is never treated as going back in time.
         */
        int lastPlaybackTime = Integer.MIN_VALUE;
        long totalBytes = 0;
        /**
         * Sample position expected next, derived from the end of the last scored frame.
         */
        int nextPosition = 0;
        long silentBytes = 0;
        long ignoredBytes = 0;

        @Override
        public void onAudioDataReceived(AudioFrame data, int samplePosition, float energyWeight) {
            if (debug && data != null) {
                logger.log("onAudioDataReceived " + data.size + ",isbyte = " + data.isByteData() + ",pos = " + samplePosition + "  speaker " + (player != null ? player.getState() : null));
            }

            // Checked before taking the lock, so skipped frames cost no locking.
            if (data == null || data.size <= 0) return;
            if (player != null && !player.getState().isPlaying()) return;

            synchronized (lock) {
                if (released) return;
                if (player == null) return;

                // positions behind the expected next position are moved forward to it
                if (samplePosition > 0 && samplePosition < nextPosition) {
                    if (debug) {
                        Logger.debug("AudioScoreInterceptor", "adjust pos " + samplePosition + "  to  " + nextPosition);
                    }
                    // A frame reported at 1000 while nextPosition is 1500 is scored as at 1500.
                    samplePosition = nextPosition;
                }

                // Position 0 is counted as silence and never scored.
                if (samplePosition == 0) {
                    silentBytes += data.size;
                    return; // 处理静音轨道
                }

                int timeStamp = player.getPlaybackTime();

                if (debug) {
                    Logger.debug("AudioScoreInterceptor", "timeStamp " + timeStamp + " samplePositionToTimeMs "
                            + AudioUtils.samplePositionToTimeMs(samplePosition, (int) config.sampleRate) + " sampleRate " + config.sampleRate + " pos " + samplePosition);
                }

                timeStamp += timeOffset;

                // With the last timestamp at 5000 ms, a frame at 4980 ms is ignored.
                if (lastPlaybackTime > timeStamp) {
                    if (debug) {
                        Logger.debug("AudioScoreInterceptor", "ignore by timeStamp");
                    }
                    ignoredBytes += data.size;
                    return; // 忽略重复
                }

                SingCompetitor competitor = ScoreManager.getInstance().getCompetitor();
                if (competitor != null) {
                    ByteBuffer buffer = null;
                    int size;
                    byte[] byteData;
                    try {
                        // Non-byte frames are copied into a pooled buffer of size << 1 bytes, so
                        // 512 values get 1024; scoring uses the effective size the copy reports.
                        if (!data.isByteData()) {
                            if ((size = data.size) > 0) {
                                buffer = ByteBuffer.obtain(size << 1);
                                buffer.write(data.buffer, data.size);
                                byteData = buffer.getBuffer();
                                size = buffer.getEffectiveSize();
                            } else {
                                byteData = data.byteBuffer;
                                size = data.size;
                            }
                        } else {
                            byteData = data.byteBuffer;
                            size = data.size;
                        }

                        totalBytes += size;
                        // Advances by the sample count byteSizeToSamplePosition derives from the
                        // byte size, the channel count and 2 bytes per sample.
                        nextPosition = samplePosition + AudioUtils.byteSizeToSamplePosition(size, config.channels, 2);

                        int score = competitor.score(byteData, size, timeStamp);
                        // report at most once every 50 ms
                        if ((score > 0 && lastScoreTime <= 0) || Math.abs(SystemClock.uptimeMillis() - lastScoreTime) >= 50) {
                            // The multi-score result is sent only in multi-score mode; updating
                            // lastScoreTime restarts the 50 ms window.
                            competitor.notifyScoreAppear(score, competitor.getLastScore(), timeStamp);
                            if (AudioDevicesManager.getInstance().isMultiScore()) {
                                competitor.notifyMultiScoreResult(score, competitor.getMultiScorerResult(), timeStamp);
                            }
                            lastScoreTime = SystemClock.uptimeMillis();
                        }
                    } finally {
                        // The pooled copy is cleared and recycled even when scoring throws.
                        if (buffer != null) {
                            buffer.clearBuffer();
                            buffer.recycle();
                        }
                    }
                }
                // Only frames that pass the silence and timestamp checks advance lastPlaybackTime,
                // whether or not a competitor exists.
                lastPlaybackTime = timeStamp;
            }
        }
    }

    private AudioPlayer player;

    AudioConfig config;

    /**
     * Read once, when the interceptor is constructed.
     */
    private boolean debug = (Boolean) ConfigHolder.instance.getDebugOption().getValue();

    @Override
    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) throws Throwable {
        // Takes whichever receiver the manager holds now; with none, no callback is registered and
        // nothing is scored.
        receiver = AudioDevicesManager.getInstance().getCurrentAudioReceiver();
        logger.log("onInterceptAudioDevicesPrepared " + receiver);

        this.player = player;
        this.config = config;
        if (receiver != null) {
            receiver.registerCallback(callback);
        }
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
        // The flag is set under lock before unregistering, so a frame being scored finishes first
        // and any later frame returns early.
        synchronized (lock) {
            callback.released = true;
        }

        if (receiver != null) {
            receiver.unRegisterCallback(callback);
        }
    }

}
