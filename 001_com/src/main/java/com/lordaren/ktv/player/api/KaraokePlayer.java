/*
 * Abstract player API. Subclasses implement the playback controls and state queries. This class
 * holds three listener lists, the prelude end time and the lyric time array. Listeners are added
 * through chained methods that skip null and duplicates. Most setters also return the player so
 * calls can be chained.
 */
package com.lordaren.ktv.player.api;

import android.os.Handler;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.video.api.VideoScaleType;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import privinix.support.audio.score.SingCompetitor;
import privinix.support.audio.score.multiscore.IMultiScoreResult;

/**
 * The player facade the pages and the car app drive: KaraokePlayerIml over the KTV layout, or
 * KaraokePlayerExo for recorded works. Listeners are kept here; the subclasses fire them.
 */
@Keep
public abstract class KaraokePlayer {

    public enum DataSourceType {
        ORIGINAL,
        ACCOMPANY
    }

    /**
     * value is what the play page receives in its "play_mode" argument.
     */
    public enum PlayMode {
        /**
         * Each constant carries a fixed number passed outward. Reordering the constants does not
         * change these numbers, unlike ordinal().
         */
        NORMAL(1),
        KTV(2);

        public final int value;

        PlayMode(int value) {
            this.value = value;
        }
    }

    public enum LoopMode {
        LOOP,
        ONCE
    }

    /**
     * Every event does nothing unless overridden. A null dispatch handler means the event runs on
     * the player's own callback thread.
     */
    public abstract static class KaraokePlayerCallback {
        public Handler getDispatchHandler() {
            return null;
        }

        public void onPlayPrepare(SongInfoObject song) {
        }

        /**
         * There are two onPlayStart overloads, one taking an id string and one taking the full
         * song, and a listener overrides whichever it needs.
         */
        public void onPlayStart(String mid) {
        }

        public void onPlayStart(SongInfoObject song) {
        }

        public void onPlayEnd(String accomPath, String micPath, boolean finished) {
        }

        public void onPause() {
        }

        public void onResume() {
        }

        public void onError(Throwable throwable) {
        }

        public void onSeekComplete(long position) {
        }

        public void onShowPicture(String url, boolean isError) {
        }

        public void onPlayPositionChange(int current, int duration) {
        }

        public void onPrepareResourceBufferingChange(int percent) {
        }

        public void onVideoBufferPercentChange(int percent) {
        }

        public void onVideoSizeChanged(View view, int width, int height) {
        }

        public void onBufferingStart() {
        }

        public void onBufferingEnd() {
        }

        public void onLyricResourceChanged(SongInfoObject song) {
        }
    }

    /**
     * Score events follow the same pattern as the callback: empty bodies, so subclasses override
     * only what they use.
     */
    public abstract static class OnScoreListener {
        public void onPrepareScore(SingCompetitor competitor, int validSentenceNum) {
        }

        public void onDoingScore(int score, String grade, int point) {
        }

        public void onFinishScore(int totalScore, String grade) {
        }

        public void onGetMultiScoreResult(IMultiScoreResult result, int starLevel) {
        }
    }

    /**
     * This is abstract only so that it must be subclassed; its single event has an empty default.
     */
    public abstract static class OnAccompanyCountDownListener {
        public void onAccompanyStartCountDown(long remainMs, long startMs) {
        }
    }

    /**
     * These are copy-on-write lists, so firing events while a listener is being added throws no
     * ConcurrentModificationException, and a loop sees a snapshot. Each add copies the array,
     * which suits few listeners and many events.
     */
    protected final List<KaraokePlayerCallback> mCallbacks = new CopyOnWriteArrayList<>();
    protected final List<OnScoreListener> mOnScoreListeners = new CopyOnWriteArrayList<>();
    protected final List<OnAccompanyCountDownListener> mOnAccompanyCountDownListeners = new CopyOnWriteArrayList<>();

    /**
     * End of the prelude in ms; -1 means no countdown.
     */
    protected long mPreludeFinishTime = -1;

    /**
     * The array is held by reference with no copy, so later changes the caller makes to it show
     * through getTimeArray.
     */
    private int[] mTimeArray;

    /**
     * A callback already added is not added twice.
     */
    public KaraokePlayer addCallback(KaraokePlayerCallback callback) {
        // contains uses equals, so a callback equal to one already added counts as a duplicate and
        // is skipped.
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        return this;
    }

    /**
     * This follows the same null and duplicate rule as addCallback.
     */
    public KaraokePlayer addOnScoreListener(OnScoreListener listener) {
        if (listener != null && !mOnScoreListeners.contains(listener)) {
            mOnScoreListeners.add(listener);
        }
        return this;
    }

    /**
     * This follows the same null and duplicate rule as addCallback.
     */
    public KaraokePlayer addOnCountDownListener(OnAccompanyCountDownListener listener) {
        if (listener != null && !mOnAccompanyCountDownListeners.contains(listener)) {
            mOnAccompanyCountDownListeners.add(listener);
        }
        return this;
    }

    /**
     * No check is made; any value, including -1 for no countdown, is stored as given.
     */
    public KaraokePlayer setPreludeFinishTime(long finishTime) {
        mPreludeFinishTime = finishTime;
        return this;
    }

    /**
     * Start and end times of the lyric lines, in pairs; the scorer grades per line against it.
     */
    public void setTimeArray(int[] timeArray) {
        // No length check is made, so an array of odd length is stored as it is.
        mTimeArray = timeArray;
    }

    public int[] getTimeArray() {
        return mTimeArray;
    }

    public abstract void play(SongInfoObject song);

    public abstract void playNext();

    public abstract void replay();

    public abstract void pause();

    public abstract void pause(String extend);

    public abstract void resume();

    public abstract void resume(String extend);

    public abstract void stop();

    public abstract void stopMovie();

    public abstract int getAudioSessionId();

    public abstract long getCurrentTime();

    public abstract long getDuration();

    public abstract long getTimeLineTime();

    public abstract float getVolume();

    public abstract float getMicVolume();

    /**
     * 0 idle, 1 buffering, 2 playing, 3 paused, 4 ended.
     */
    public abstract int getPlayState();

    public abstract boolean isPlaying();

    public abstract DataSourceType getDataSourceType();

    public abstract PlayMode getPlayMode();

    public abstract int getTonePitchShift();

    /**
     * From here on, each setter returns the player, so calls chain, for example
     * setVolume(v).setMicVolume(m).
     */
    public abstract KaraokePlayer setDataSourceType(DataSourceType type);

    public abstract KaraokePlayer setLoopMode(LoopMode mode);

    public abstract KaraokePlayer setPlayMode(PlayMode mode);

    /**
     * The -12 to 12 range is only an annotation. Lint flags constant arguments outside it, but
     * nothing in this class checks it at run time.
     */
    public abstract KaraokePlayer setTonePitchShift(@IntRange(from = -12, to = 12) int pitchShift);

    public abstract KaraokePlayer setFadeAudioEnable(boolean enable);

    public abstract KaraokePlayer setFadeAudioVolumeTime(long time);

    public abstract KaraokePlayer setIgnoreVideoBufferingStartTimestamp(long timestamp);

    public abstract KaraokePlayer setMaxVideoBufferingTimes(int maxTimes);

    public abstract KaraokePlayer setMicVolume(float volume);

    public abstract KaraokePlayer setVolume(float volume);

    public abstract KaraokePlayer setSupportPitchShiftWhenNormalMode(boolean support);

    public abstract KaraokePlayer setVideoScaleType(VideoScaleType scaleType);
}
