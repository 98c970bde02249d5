/*
 * Evens out loudness of played audio: prepare sets up the loudness processor for the stream's
 * sample rate and channels, and each block is then processed in place using the item's measured
 * loudness against the target loudness and peak.
 */
package privinix.support.audio.interceptor;

import com.tencent.karaoke.audiobasesdk.UgcAudioLoudness;
import com.tencent.karaoketv.audiochannel.AudioOutput;
import com.lordaren.ktv.audio.api.AudioConfig;
import com.lordaren.ktv.audio.api.AudioInterceptor;
import com.lordaren.ktv.audio.api.AudioPlayer;
import com.lordaren.ktv.common.util.ByteBuffer;

import privinix.support.audio.AudioEffectConfig;
import privinix.support.audio.media.MediaItem;
import privinix.support.audio.utils.AudioLogger;

public class LoudnessBalanceInterceptor extends AudioInterceptor {
    private static final AudioLogger logger = new AudioLogger("AudioLoudnessBalanceInterceptor");
    private UgcAudioLoudness mLoudness = new UgcAudioLoudness();
    /**
     * Both targets are read once, when the interceptor is constructed.
     */
    private float mTargetLoudness = AudioEffectConfig.getTargetLoudness();
    private float mTargetPeak = AudioEffectConfig.getTargetPeak();

    private volatile boolean initialized = false;
    private volatile boolean mLoudnessEnable = false;
    private volatile boolean mLoudnessInitialized = false;
    private volatile float mLastLoudness = 0.0f;

    @Override
    public ByteBuffer onIntercept(AudioPlayer player, MediaItem item, ByteBuffer data) throws Throwable {
        // Blocks pass through unchanged until init has succeeded in prepare.
        if (!initialized) return data;

        if (item.getLoudnessInfo() != null) {
            // 如果音量信息发生变化，则需要重新初始化
            if (mLastLoudness != item.getLoudnessInfo().loudness) {
                logger.log("loudness changed " + item.getLoudnessInfo().loudness);
                mLoudnessInitialized = false;
                mLastLoudness = item.getLoudnessInfo().loudness;
            }

            if (!mLoudnessInitialized) {
                mLoudnessInitialized = true;
                // A failed configure disables processing and is not retried until the item's
                // loudness value changes.
                mLoudnessEnable = mLoudness.configure(item.getLoudnessInfo().loudness, mTargetLoudness, mTargetPeak);
            }

            if (mLoudnessEnable) {
                // Only negative loudness values are processed; 0 or positive ones pass unchanged.
                if (Float.compare(item.getLoudnessInfo().loudness, 0.0f) < 0) {
                    // 处理音量均衡
                    boolean ret = mLoudness.process(data.getBuffer(), data.getEffectiveSize());
                    if (!ret) {
                        logger.log("#####onIntercept: process failed!");
                    }
                }
            }
        }
        return data;
    }

    @Override
    public void onInterceptAudioPrepared(AudioPlayer player, AudioConfig config, AudioOutput output) throws Throwable {
        logger.log("onInterceptAudioDevicesPrepared");

        // A failed init keeps every later block unprocessed until the next prepare.
        initialized = mLoudness.init((int) config.sampleRate, config.channels);
    }

    @Override
    public void onInterceptAudioRelease(AudioPlayer player) throws Throwable {
        mLoudness.clearLoudness();

        logger.log("#####onInterceptAudioRelease");
    }
}
