/*
 * Abstract karaoke audio player that holds the bookkeeping its subclasses share, while the
 * lifecycle, volume, seek and pitch methods stay abstract. Options arrive through the nested
 * Builder as public fields with defaults. A static, process-wide list holds Builder.Interceptor
 * hooks added through addInterceptor. Each instance keeps thread-safe lists of listeners and
 * interceptors, a map of add-on objects keyed by class, and one PlayState that getState exposes.
 */
package com.lordaren.ktv.audio.api;

import android.os.Handler;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;

import com.lordaren.ktv.audio.source.AudioDataSources;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import privinix.support.audio.MixRequest;

@Keep
@SuppressWarnings("WeakerAccess")
public abstract class AudioPlayer {

    /**
     * Values for isSupportPlayMode, and Builder uses KTV by default.
     */
    @Keep
    public interface PlayMode {
        int NORMAL = 1;
        int KTV = 2;
    }

    @Keep
    public static class Builder {
        /**
         * onInit receives the builder typed as Object, and onCreateAudioInterceptors receives an
         * interceptor list together with the builder.
         */
        @Keep
        public interface Interceptor {
            void onInit(Object builder);

            void onCreateAudioInterceptors(List<AudioInterceptor> list, Builder builder);
        }

        public boolean openAudioReceiver = false;

        public boolean supportScore = false;

        public boolean supportAdditionalVoice = true;

        public boolean isSaveInputPcm = false;

        public boolean openSystemOutput = false;

        public boolean supportPitchShift = true;

        public int playMode = PlayMode.KTV;

        public boolean enableProgressUpdate = false;

        /**
         * The request is null by default and is left out of toString.
         */
        public MixRequest request = null;

        @Override
        public String toString() {
            return "Builder{" +
                    "openAudioReceiver=" + openAudioReceiver +
                    ", supportScore=" + supportScore +
                    ", supportAdditionalVoice=" + supportAdditionalVoice +
                    ", isSaveInputPcm=" + isSaveInputPcm +
                    ", openSystemOutput=" + openSystemOutput +
                    ", supportPitchShift=" + supportPitchShift +
                    ", playMode=" + playMode +
                    ", enableProgressUpdate=" + enableProgressUpdate +
                    '}';
        }
    }

    /**
     * One list is shared by all players, and addInterceptor skips null and any entry already
     * present by equals.
     */
    protected static final List<Builder.Interceptor> sCustomInterceptors = new CopyOnWriteArrayList<>();

    public static void addInterceptor(Builder.Interceptor interceptor) {
        if (interceptor != null && !sCustomInterceptors.contains(interceptor)) {
            sCustomInterceptors.add(interceptor);
        }
    }

    /**
     * Copy-on-write lists can be iterated without locking while other threads add or remove
     * entries, and every write copies the backing array.
     */
    protected final List<AudioCallback> mListeners = new CopyOnWriteArrayList<>();
    protected final List<AudioInterceptor> mInterceptors = new CopyOnWriteArrayList<>();

    private final Map<Class<?>, Object> mAddOnsMap = new ConcurrentHashMap<>();
    protected final PlayState mCurrentState = new PlayState();

    public final PlayState getState() {
        return mCurrentState;
    }

    public void addPlayerListener(AudioCallback listener) {
        // The lock makes the contains check and the add one step among concurrent adders, so a
        // listener registered twice at once is bound and added only once.
        synchronized (mListeners) {
            if (listener != null && !mListeners.contains(listener)) {
                listener.bindPlayer(this);
                mListeners.add(listener);
            }
        }
    }

    public void removePlayerListener(AudioCallback listener) {
        // This does not take the lock, because the copy-on-write list already makes a single
        // remove atomic.
        mListeners.remove(listener);
    }

    public void putAddOns(Object addOns) {
        if (addOns == null) {
            return;
        }
        // Add-ons are keyed by getClass(), so a second object of the same class replaces the
        // first, and a subclass instance is stored under the subclass.
        mAddOnsMap.put(addOns.getClass(), addOns);
    }

    public <T> T getAddOns(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        // This is an unchecked cast, and only the exact class matches, so asking for a parent type
        // of a stored add-on returns null.
        return (T) mAddOnsMap.get(clazz);
    }

    /**
     * 设置播放数据源
     */
    public abstract void setDataSource(AudioDataSources source);

    /**
     * 是否支持指定的播放模式
     *
     * @param mode 具体{@link PlayMode}
     */
    public abstract boolean isSupportPlayMode(int mode);

    /**
     * 真正开始媒体数据的播放
     */
    public abstract void start();

    /**
     * 停止当前播放
     */
    public abstract void stop();

    /**
     * 准备播放
     */
    public abstract void prepare();

    /**
     * 播放暂停
     *
     * @param reason 暂停原因
     */
    public abstract void pause(String reason);

    /**
     * 播放恢复
     *
     * @param reason 恢复原因
     */
    public abstract void resume(String reason);

    /**
     * 停止并销毁。
     */
    public abstract void release();

    /**
     * @return 播放器是否在播放中
     */
    public abstract boolean isPlaying();

    public abstract boolean isPrepared();

    public abstract boolean isExited();

    /**
     * @return 音量
     */
    public abstract float getVolume();

    /**
     * @param volume 音量
     */
    public abstract void setVolume(float volume);

    public abstract float getMicVolume();

    public abstract void setMicVolume(float volume);

    /**
     * 获取播放器内部时间
     */
    public abstract long getPlaybackPosition();


    public abstract long getDecoderPosition();

    /**
     * 获取播放到的时间
     */
    public abstract int getPlaybackTime();

    public abstract Handler getPlayHandler();


    /**
     * 获取音频总时长
     */
    public abstract long getDuration();

    /**
     * 播放seek到指定位置
     *
     * @param pos 位置
     */
    public abstract void seek(long pos);

    public abstract void setAudioStreamType(int streamType);


    public abstract AudioConfig getAudioConfig();

    public abstract void switchToSource(int sourceType);

    public abstract int getPitchShift();

    /**
     * The annotation limits the range to -12..12 for lint only and adds no runtime check.
     */
    public abstract void setPitchShift(@IntRange(from = -12, to = 12) int pitchShift);

    public abstract long getCurrentTime();

    public abstract int getSessionId();

}
