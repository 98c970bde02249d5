/*
 * Adapts a KtvVideoLayout to the KaraokePlayer API. Control calls go to the layout or its KTV
 * player, with enums converted between the two APIs. Layout events come back through an inner
 * adapter, which logs them, sends some to analytics and fans them out to each registered
 * KaraokePlayerCallback on that callback's own handler thread. In KTV mode with score listeners
 * registered, a lyric change starts a SingCompetitor on the KTV player's handler; it streams
 * sentence scores, yields a final grade at play end and is then torn down. mSong is the song from
 * the last play call and feeds the reporting paths; mSingCompetitor is shared across threads, so
 * it is volatile.
 */
package privinix.support.player;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.Keep;

import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.audio.source.AudioDataSourceType;
import com.lordaren.ktv.common.util.ConfigHolder2;
import com.lordaren.ktv.common.util.PauseUtil;
import com.lordaren.ktv.player.PlayerManager;
import com.lordaren.ktv.player.api.KaraokePlayer;
import com.lordaren.ktv.player.report.PlayerReporter;
import com.lordaren.ktv.player.playlist.PendSong;
import com.lordaren.ktv.player.preload.event.PlayPreLoaderEvent;
import com.lordaren.ktv.reporter.KtvReporter;
import com.lordaren.ktv.reporter.superset.KgReportManager;
import com.lordaren.ktv.reporter.superset.ReportData;
import com.lordaren.ktv.video.api.PlaySnapshotInfo;
import com.lordaren.ktv.video.api.VideoScaleType;
import com.lordaren.ktv.widget.KGToast;
import com.lordaren.ktv.log.Logger;
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import privinix.support.audio.AudioEffectConfig;
import privinix.support.audio.score.SingCompetitor;
import privinix.support.audio.score.ScoreManager;
import privinix.support.audio.score.ScoreWatcher;
import privinix.support.record.PlayTimeRecordStore;
import privinix.support.record.PlayTimeRecordStore.PlayTimeRecord;
import privinix.support.video.MediaProperties;
import privinix.support.video.ktv.KtvVideoLayout;
import privinix.support.video.ktv.KtvViewCallback;
import privinix.support.video.ktv.KtvEvent;

@Keep
public class KaraokePlayerIml extends KaraokePlayer {
    private static final String TAG = "AdapterImpl";

    /**
     * Every control call and getter forwards here, either directly or through getKtvPlayer(). It
     * is set once in the constructor.
     */
    private KtvVideoLayout mKaraokePlayer;

    /**
     * Song from the most recent play() call, including the call playNext makes after a preload
     * succeeds. It stays null until the first play; reportPlaySnapshot and reportShowPicture
     * return early while it is null.
     */
    private SongInfoObject mSong;

    /**
     * Registers a new adapter as the layout's KTV callback, so layout events reach the registered
     * callbacks from construction on.
     */
    public KaraokePlayerIml(KtvVideoLayout karaokePlayer) {
        mKaraokePlayer = karaokePlayer;
        mKaraokePlayer.setKtvCallback(new KtvCallbackAdapter());
    }

    /**
     * Turns layout events into KaraokePlayerCallback events. Some names map across: onDetach
     * becomes onPause, onAttach becomes onResume, onHide becomes onBufferingStart, onResumeView
     * becomes onBufferingEnd, onIndex becomes onPrepareResourceBufferingChange, onVisibility
     * becomes onVideoBufferPercentChange, onTime becomes onSeekComplete, onSize becomes
     * onPlayPositionChange, onOffset becomes onVideoSizeChanged, onSnapshot becomes onPlayEnd,
     * and onSongChanged becomes onLyricResourceChanged.
     */
    class KtvCallbackAdapter extends KtvViewCallback {

        /**
         * Minimum change, in percent points, before a progress value is logged again. It only
         * throttles logging; every value is still dispatched to the callbacks.
         */
        private int printStep = 5;
        /**
         * The last logged values, one per progress stream, so the three streams throttle
         * independently. They start at 0, so for example updates 3, 6, 9, 12 log only 6 and 12.
         */
        private int lastPlayPercent = 0;
        private int lastPrepareProgress = 0;
        private int lastVideoBufferPercent = 0;

        /**
         * Ignored; no callback is notified.
         */
        @Override
        public void onShow(View view) {
        }

        /**
         * Dispatch pattern repeated by every event here. Each callback supplies its own handler or
         * falls back to the adapter's handler. If that handler shares the adapter handler's
         * looper, the callback runs inline; otherwise the call is posted. Loopers are compared
         * rather than handlers, so two different handlers on the same thread still get an inline
         * call.
         */
        @Override
        public void onDetach(View view) {
            Logger.debug(TAG, "onPause");

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onPause();
                } else {
                    handler.post(callback::onPause);
                }
            }
        }

        @Override
        public void onResumeView(View view) {
            Logger.debug(TAG, "onBufferingEnd");

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onBufferingEnd();
                } else {
                    handler.post(callback::onBufferingEnd);
                }
            }
        }

        @Override
        public void onAttach(View view) {
            Logger.debug(TAG, "onResume");

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onResume();
                } else {
                    handler.post(callback::onResume);
                }
            }
        }

        @Override
        public void onInfo(View view, KtvEvent event) {
        }

        /**
         * Any throwable that is not a PlayException is reported with code -1 and a null
         * description. The report is sent once before the fan-out, not once per callback. The
         * posted path goes through dispatchError, which makes the same onError call as the inline
         * path.
         */
        @Override
        public void onFailure(View view, Throwable throwable) {
            Logger.debug(TAG, "onPlayerError " + throwable);

            int code = -1;
            String desc = null;
            if (throwable instanceof PlayException) {
                code = ((PlayException) throwable).getErrorCode();
                desc = throwable.toString();
            }
            PlayerReporter.INSTANCE.reportState(code, desc, mSong);

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onError(throwable);
                } else {
                    handler.post(() -> dispatchError(callback, throwable));
                }
            }
        }

        /**
         * The picture URL and error flag are reported once, then passed unchanged to each
         * callback.
         */
        @Override
        public void onMessage(View view, String path, boolean isError) {
            Logger.debug(TAG, "onShowPicture isError: " + isError + ", url: " + path);

            reportShowPicture(path, isError);

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onShowPicture(path, isError);
                } else {
                    handler.post(() -> dispatchShowPicture(callback, path, isError));
                }
            }
        }

        @Override
        public void onIndex(View view, int bufferProgress) {
            // Example with printStep 5: after logging 40, a value of 43 is dispatched but not
            // logged, and 45 is both logged and dispatched.
            if (Math.abs(lastPrepareProgress - bufferProgress) >= printStep) {
                lastPrepareProgress = bufferProgress;
                Logger.debug(
                    TAG,
                    "onPrepareResourceBufferingChange " + bufferProgress + ", printStep: " + printStep);
            }
            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onPrepareResourceBufferingChange(bufferProgress);
                } else {
                    handler.post(() -> dispatchPrepareResourceBuffering(callback, bufferProgress));
                }
            }
        }

        @Override
        public void onVisibility(View view, int videoBufferPercent) {
            // Throttled the same way as onIndex but with its own last value, so buffer and prepare
            // progress don't suppress each other's log lines.
            if (Math.abs(lastVideoBufferPercent - videoBufferPercent) >= printStep) {
                lastVideoBufferPercent = videoBufferPercent;
                Logger.debug(TAG, "onVideoBufferPercentChange: " + videoBufferPercent);
            }
            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onVideoBufferPercentChange(videoBufferPercent);
                } else {
                    handler.post(() -> dispatchVideoBufferPercent(callback, videoBufferPercent));
                }
            }
        }

        @Override
        public void onTime(long ms) {
            // The millisecond position is forwarded unchanged to every callback.
            Logger.debug(TAG, "onSeekComplete " + ms);

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onSeekComplete(ms);
                } else {
                    handler.post(() -> dispatchSeekComplete(callback, ms));
                }
            }
        }

        /**
         * Only logs; no callback is notified for this event.
         */
        @Override
        public void onLayout(KtvVideoLayout karaokePlayer) {
            Logger.debug(TAG, "onPlayAudioReady");
        }

        /**
         * Callbacks hear about the prepared song first. The current competitor, if any, then has
         * its score reset, so a running total from a previous pass does not carry into the new
         * one.
         */
        @Override
        public void onSong(View view, SongInfoObject song) {
            Logger.debug(TAG, "onPlayPrepare");

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onPlayPrepare(song);
                } else {
                    handler.post(() -> dispatchPlayPrepare(callback, song));
                }
            }

            // The reset runs on the thread delivering this event, not posted to the KTV player
            // handler as creation and exit are.
            if (mSingCompetitor != null) {
                mSingCompetitor.resetScore();
            }
        }

        @Override
        public void onLayoutSong(KtvVideoLayout karaokePlayer, SongInfoObject song) {
            // A null song is logged as "NULL", and the mid overload then receives null.
            Logger.debug(TAG, "onPlayStart " + (song == null ? "NULL" : song.getSimpleInfo()));

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                // Each callback gets both onPlayStart overloads in the same order, the mid first
                // and then the song; dispatchPlayStart repeats that order on the posted path.
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onPlayStart(song == null ? null : song.mMid);
                    callback.onPlayStart(song);
                } else {
                    handler.post(() -> dispatchPlayStart(callback, song));
                }
            }

            // The success state (code 0) is reported with mSong, the song given to play(), not
            // with the song argument, and that song's mid is then marked as played.
            PlayerReporter.INSTANCE.reportState(0, null, mSong);
            PlayerReporter.INSTANCE.markPlayed(mSong.mMid);
        }

        @Override
        public void onSize(View view, int current, int total) {
            // The percent is computed in float and truncated. For example, current 30000 of total
            // 120000 gives 0.25 × 100, which is 25.
            int percent = (int) (((float) current) * 1f / total * 100);
            if (Math.abs(lastPlayPercent - percent) >= printStep) {
                lastPlayPercent = percent;
                Logger.debug(
                    TAG, "onPlayPositionChange: " + current + ", percent: " + percent);
            }
            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler
                    = callback.getDispatchHandler() != null ? callback.getDispatchHandler() : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    notifyPlayPosition(current, total, callback);
                } else {
                    handler.post(() -> dispatchPlayPosition(current, total, callback));
                }
            }
            // The prelude countdown is checked once per position event, after the fan-out, on the
            // thread running onSize.
            notifyCountDown(current);
        }

        @Override
        public void onOffset(View view, int width, int height) {
            // The view passed to callbacks is the layout's view exactly as received.
            Logger.debug(TAG, "onVideoSizeChanged width: " + width + ", height: " + height);

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onVideoSizeChanged(view, width, height);
                } else {
                    handler.post(() -> dispatchVideoSizeChanged(callback, view, width, height));
                }
            }
        }

        /**
         * Steps run in this order: log, final score, competitor exit, report, fan-out. The final
         * score is read before the exit is posted, so the competitor is still available when it is
         * read.
         */
        @Override
        public void onSnapshot(View view, PlaySnapshotInfo info) {
            logPlayEnd(info);

            // The final score is computed only when the adapter's handler runs on the main looper.
            // It also needs at least one score listener, a live competitor, a play that reached
            // its end, and KTV mode on the layout.
            if (handler.getLooper() == Looper.getMainLooper()) {
                if (mOnScoreListeners != null
                    && mOnScoreListeners.size() > 0
                    && mSingCompetitor != null
                    && info.playFinish
                    && mKaraokePlayer.getPlayMode() == com.lordaren.ktv.video.api.PlayMode.KTV) {
                    int score = mSingCompetitor.getTotalScore();
                    Log.d(TAG, "onPlayEnd ->totalScore:" + score);
                    int num = mSingCompetitor.getValidSentenceNum();
                    // The star level combines the total score with the number of valid sentences,
                    // and levelToGrade turns that level into the grade each listener receives.
                    int level = ScoreUtil.calcStarLevel(score, num);
                    Log.d(TAG, "onPlayEnd ->totalScore:" + score + " num:" + num + " level:" + level);
                    for (KaraokePlayer.OnScoreListener listener : mOnScoreListeners) {
                        listener.onFinishScore(score, ScoreUtil.levelToGrade(level));
                    }
                }
            }

            // The exit and the clearing of mSingCompetitor are posted to the KTV player handler,
            // the same thread that created the competitor. Because this is posted, the callbacks
            // notified below can run before the competitor is cleared.
            mKaraokePlayer.getKtvPlayer().getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (mSingCompetitor != null) {
                        mSingCompetitor.exit();
                        mSingCompetitor = null;
                    }
                }
            });

            reportPlaySnapshot(info);

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    // The view is cast to KtvVideoLayout; notifyPlayEnd passes only the paths and
                    // finish flag from the snapshot on to the callback.
                    notifyPlayEnd((KtvVideoLayout) view, info, callback);
                } else {
                    handler.post(() -> dispatchPlayEnd(view, info, callback));
                }
            }
        }

        /**
         * An empty or null path is logged with exists "false" and never touches the file system; a
         * non-empty path reports whether that file exists.
         */
        private void logPlayEnd(PlaySnapshotInfo info) {
            File accFile = !TextUtils.isEmpty(info.accomFilePath) ? new File(info.accomFilePath) : null;
            File micFile = !TextUtils.isEmpty(info.micFilePath) ? new File(info.micFilePath) : null;

            Logger.debug(TAG, "onPlayEnd isFinish: " + info.playFinish
                + ", accomFilePath: " + info.accomFilePath
                + ", exists: " + (accFile != null ? accFile.exists(): "false")
                + ", micFilePath: " + info.micFilePath
                + ", exists: " + (micFile != null ? micFile.exists() : "false"));
        }

        @Override
        public void onHide(View view) {
            // Forwarded unchanged, using the same per-callback routing as the other events.
            Logger.debug(TAG, "onBufferingStart");

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onBufferingStart();
                } else {
                    handler.post(callback::onBufferingStart);
                }
            }
        }

        /**
         * Callbacks are told about the new lyric resource before scoring starts. The log line
         * records every input the scoring condition below checks.
         */
        @Override
        public void onSongChanged(SongInfoObject song) {
            Logger.debug(
                TAG,
                "onLyricResourceChanged listener size: " + (null == mOnScoreListeners ? 0 : mOnScoreListeners.size())
                    + ", timeArray: " + (getTimeArray() != null ? getTimeArray().length : 0)
                    + ", playMode: " + mKaraokePlayer.getPlayMode()
                    + ", notes: " + (song != null && song.mNoteBytes != null ? song.mNoteBytes.length : 0));

            for (KaraokePlayerCallback callback : mCallbacks) {
                Handler handler =
                    callback.getDispatchHandler() != null
                        ? callback.getDispatchHandler()
                        : this.handler;
                if (this.handler.getLooper() == handler.getLooper()) {
                    callback.onLyricResourceChanged(song);
                } else {
                    handler.post(() -> dispatchLyricResourceChanged(callback, song));
                }
            }

            // Scoring starts only with at least one score listener, a time array already set
            // through setTimeArray, a non-null song and KTV mode. A song whose mNoteBytes is null
            // passes this check, but startScore then returns without starting anything.
            if (mOnScoreListeners!= null
                && mOnScoreListeners.size() > 0
                && getTimeArray() != null
                && song != null
                && mKaraokePlayer.getPlayMode() == com.lordaren.ktv.video.api.PlayMode.KTV) {
                startScore(getTimeArray(), song.mNoteBytes);
            }
        }
    }

    /**
     * Created and cleared only inside runnables posted to the KTV player's handler. It is read
     * from the callback thread and from setTonePitchShift, so it is volatile, and readers copy it
     * to a local before using it.
     */
    private volatile SingCompetitor mSingCompetitor;
    /**
     * Returns at once if listeners, timeArray or noteBytes is null. Otherwise all the work is
     * posted to the KTV player's handler: the competitor is built from the notes, the timing array
     * and ScoreUtil.scoreFactor, given a watcher, and started.
     */
    private void startScore(int[] timeArray, byte[] noteBytes) {
        if (mOnScoreListeners == null || timeArray == null || noteBytes == null) {
            return;
        }
        mKaraokePlayer.getKtvPlayer().getHandler().post(new Runnable() {
            @Override
            public void run() {
                mSingCompetitor = ScoreManager.getInstance().createCompetitor(noteBytes, timeArray, ScoreUtil.scoreFactor)
                    .addWatcher(new ScoreWatcher() {
                        int lastScore = 0;

                        @Override
                        public void onCompetitorScoreAppear(SingCompetitor singCompetitor, int index, int originScore, int score) {
                            // A negative originScore means no score for that sentence, so nothing
                            // is sent. Each score's level is computed as if it were the only
                            // sentence (count 1), so each sentence is graded by itself.
                            if (originScore >= 0) {
                                int level = ScoreUtil.calcStarLevel(originScore, 1);

                                for (KaraokePlayer.OnScoreListener listener : mOnScoreListeners) {
                                    listener.onDoingScore(originScore, ScoreUtil.levelToGrade(level), score);
                                }
                            }
                        }
                    });
                // Singing starts before ScoreManager is disabled and before listeners receive
                // onPrepareScore.
                mSingCompetitor.startSing();

                ScoreManager.getInstance().setEnabled(false);

                // Listeners are prepared on the layout's handler, not on the KTV player's. The
                // competitor is re-read into a local for each listener, so an exit that clears the
                // field between listeners only skips the rest.
                mKaraokePlayer.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        for (KaraokePlayer.OnScoreListener listener : mOnScoreListeners) {
                            SingCompetitor competitor = mSingCompetitor;
                            if (competitor != null) {
                                listener.onPrepareScore(competitor, competitor.getValidSentenceNum());
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns early without a snapshot, with an empty mid or before any play(). Otherwise three
     * reports go out from the same snapshot: the kiot_play_play event, reportPlay, and the
     * KtvReporter play record.
     */
    private void reportPlaySnapshot(PlaySnapshotInfo info) {
        if (info == null || info.mid.isEmpty() || mSong == null) {
            return;
        }

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("mid", info.mid);
        eventParams.put("song_name", info.songName);
        eventParams.put("played_time", String.valueOf(info.currentTime));
        eventParams.put("duration", String.valueOf(info.duration));
        eventParams.put("video_quality", String.valueOf(info.videoQuality));
        eventParams.put("play_mode", String.valueOf(info.playMode.value));
        eventParams.put("song_type", String.valueOf(mSong.getPlayType()));
        eventParams.put("app_only", String.valueOf(mSong.getAppOnly()));
        eventParams.put("is_offline_download", String.valueOf(mSong.isOfflineDownload()));
        eventParams.put("is_offline_play", String.valueOf(mSong.isOfflinePlay()));
        ReportEventBuilder.INSTANCE.event("kiot_play_play").build().params(eventParams).send(0, null);

        KaraokePlayerIml.this.reportPlay(info, mSong);

        // Times are turned from milliseconds into whole seconds by long division; for example
        // 125900 becomes 125. Video quality is sent as -1 when mVideoUrl equals the empty string,
        // and as the song's videoQuality otherwise, null URLs included.
        KtvReporter.reportPlay(mSong.getPlayType(), mSong.mMid, info.currentTime / 1000L,
            info.duration / 1000L,
            mSong.isOfflinePlay(),TextUtils.equals(mSong.mVideoUrl, "") ? -1 : mSong.videoQuality);
        // Only a song whose play type is 0 also gets the extra song-play record.
        if (mSong.getPlayType() == 0) {
            KtvReporter.reportSongPlay(mSong.mMid, info.currentTime / 1000L, info.duration / 1000L, mSong.isOfflinePlay());
        }
    }

    /**
     * Shared by the inline and posted position paths, so both deliver the same
     * onPlayPositionChange call.
     */
    private void notifyPlayPosition(int current, int total, KaraokePlayerCallback callback) {
        callback.onPlayPositionChange(current, total);
    }

    /**
     * Does nothing when the countdown listener list is null. Listeners are called directly on the
     * current thread, without the per-callback handler routing used for the events.
     */
    private void notifyCountDown(int current) {
        if (mOnAccompanyCountDownListeners != null) {
            // Counts down to the end of the prelude. For example, a finish at 12000 with current
            // at 11000 notifies with 1000 ms. Once 100 ms or less remains, the finish time is
            // reset to -1, so the difference stays negative and no further countdown is sent.
            long diffMs = mPreludeFinishTime - current;
            if (diffMs > 100) {
                for (OnAccompanyCountDownListener listener : mOnAccompanyCountDownListeners) {
                    listener.onAccompanyStartCountDown(diffMs, mPreludeFinishTime);
                }
            } else if (mPreludeFinishTime != -1) {
                mPreludeFinishTime = -1;
            }
        }
    }

    /**
     * Returns early before any play(). The cause parameter is "1" for an error and "2" otherwise,
     * and the render type comes from the global MediaProperties decode type.
     */
    private void reportShowPicture(String url, boolean isError) {
        if (mSong == null) {
            return;
        }

        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("mid", mSong.mMid);
        eventParams.put("video_url", url);
        eventParams.put("song_type", String.valueOf(mSong.getPlayType()));
        eventParams.put("render_type", String.valueOf(MediaProperties.getInstance().getDecodeType()));
        eventParams.put("cause", isError ? "1" : "2");
        eventParams.put("app_only", String.valueOf(mSong.getAppOnly()));
        eventParams.put("is_offline_download", String.valueOf(mSong.isOfflineDownload()));
        eventParams.put("is_offline_play", String.valueOf(mSong.isOfflinePlay()));
        ReportEventBuilder.INSTANCE.event("kiot_play_to_pic").build().params(eventParams).send(0, null);
    }

    /**
     * The snapshot mid goes into both str1 and ugcid. int1 is always "1", and int2 is "1" for KTV
     * mode and "2" for any other mode. Both times are sent in whole seconds.
     */
    private void reportPlay(PlaySnapshotInfo info, SongInfoObject songInfo) {
        ReportData reportData = new ReportData("SDKTV_play_page#all_module#null#tvkg_play_creation#0");
        reportData.addParam("str1", info.mid + "");
        reportData.addParam("ugcid", info.mid + "");

        reportData.addParam("int1", "1");
        if(info.playMode == com.lordaren.ktv.video.api.PlayMode.KTV){
            reportData.addParam("int2", "1");
        }
        else{
            reportData.addParam("int2", "2");
        }
        reportData.addParam("act_times", String.valueOf(info.currentTime / 1000L));
        reportData.addParam("prd_times", String.valueOf(info.duration / 1000L));
        KgReportManager.get().report(reportData);
    }

    /**
     * Static forwarders used by the posted lambdas; each makes the same single call the inline
     * branch makes.
     */
    private static void dispatchError(KaraokePlayerCallback callback, Throwable t) {
        callback.onError(t);
    }

    private static void dispatchShowPicture(KaraokePlayerCallback callback, String url, boolean isError) {
        callback.onShowPicture(url, isError);
    }

    private static void dispatchPrepareResourceBuffering(KaraokePlayerCallback callback, int total) {
        callback.onPrepareResourceBufferingChange(total);
    }

    private static void dispatchVideoBufferPercent(KaraokePlayerCallback callback, int videoBufferPercent) {
        callback.onVideoBufferPercentChange(videoBufferPercent);
    }

    private static void dispatchSeekComplete(KaraokePlayerCallback callback, long ms) {
        callback.onSeekComplete(ms);
    }

    private static void dispatchPlayPrepare(KaraokePlayerCallback callback, SongInfoObject song) {
        callback.onPlayPrepare(song);
    }

    /**
     * These two are instance methods because they go through the instance notify methods.
     */
    private void dispatchPlayPosition(int current, int total, KaraokePlayerCallback callback) {
        notifyPlayPosition(current, total, callback);
    }

    private void dispatchPlayEnd(View view, PlaySnapshotInfo info, KaraokePlayerCallback callback) {
        notifyPlayEnd((KtvVideoLayout) view, info, callback);
    }

    /**
     * A null callback is skipped. Only the accompaniment path, the mic path and the finish flag
     * from the snapshot reach the callback.
     */
    private void notifyPlayEnd(
        KtvVideoLayout view,
        PlaySnapshotInfo info,
        KaraokePlayerCallback callback) {
        if (callback != null) {
            callback.onPlayEnd(
                info.accomFilePath,
                info.micFilePath,
                info.playFinish);
        }
    }

    /**
     * Keeps the inline order: the mid overload first, then the song overload.
     */
    private static void dispatchPlayStart(KaraokePlayerCallback callback, SongInfoObject song) {
        callback.onPlayStart(song == null ? null : song.mMid);
        callback.onPlayStart(song);
    }

    private static void dispatchLyricResourceChanged(KaraokePlayerCallback callback, SongInfoObject song) {
        callback.onLyricResourceChanged(song);
    }

    private static void dispatchVideoSizeChanged(KaraokePlayerCallback callback, View view, int width, int height) {
        callback.onVideoSizeChanged(view, width, height);
    }

    /**
     * Any layout value other than ACCOMPANY, including ORIGINAL, maps to ORIGINAL.
     */
    @Override
    public DataSourceType getDataSourceType() {
        DataSourceType dataSourceType;
        switch (mKaraokePlayer.getDataSourceType()) {
            case ACCOMPANY:
                dataSourceType = DataSourceType.ACCOMPANY;
                break;
            case ORIGINAL:
            default:
                dataSourceType = DataSourceType.ORIGINAL;
                break;
        }
        return dataSourceType;
    }

    /**
     * Any layout mode other than KTV maps to NORMAL.
     */
    @Override
    public PlayMode getPlayMode() {
        PlayMode playMode;
        switch (mKaraokePlayer.getPlayMode()) {
            case KTV:
                playMode = PlayMode.KTV;
                break;
            case NORMAL:
            default:
                playMode = PlayMode.NORMAL;
                break;
        }
        return playMode;
    }

    /**
     * Reads the shift from the shared AudioEffectConfig and unboxes it, rather than asking the
     * layout.
     */
    @Override
    public int getTonePitchShift() {
        return (Integer) AudioEffectConfig.getInstance().getPitchShift();
    }

    /**
     * The extend string is logged and passed to the layout as given; it may be null.
     */
    @Override
    public void pause(String extend) {
        Logger.debug(TAG, "call pause: " + extend);
        mKaraokePlayer.pause(extend);
    }

    /**
     * mSong is set before the layout starts, so events from this play report the right song. The
     * play-time record stored under key 1 and the song's mid is fetched, stamped with the start
     * time and stored back. A record must already exist, or the field write throws.
     */
    @Override
    public void play(SongInfoObject song) {
        Logger.debug(TAG, "call play");
        mSong = song;

        PlayTimeRecord record = (PlayTimeRecord) PlayTimeRecordStore.get(1, song.mMid);
        record.startTime = System.currentTimeMillis();
        PlayTimeRecordStore.put(1, song.mMid, record);

        mKaraokePlayer.play(song);
    }

    @Override
    public void playNext() {
        Logger.debug(TAG, "call playNext");

        // An empty playlist shows a toast and returns without stopping the current song.
        if (PlayerManager.INSTANCE.getPlayList().size() <= 0) {
            KGToast.show("没有下一首歌曲了~");
            return;
        }

        PendSong nextSong = PlayerManager.INSTANCE.getPlayList().next();
        if (nextSong == null) {
            return;
        }
        String mid = nextSong.getMid();
        // The next song is built from its mid and MV flag only. The offline-download flag comes
        // from a config string; parseBoolean gives false for anything but "true", and an exception
        // from reading the config leaves the builder's default.
        SongInfoObject.Builder builder = new SongInfoObject.Builder();
        builder.setMid(mid);
        builder.setEnableMV(nextSong.isEnableMV());
        try {
            boolean enableOfflineDownload =
                Boolean.parseBoolean(ConfigHolder2.Companion.getString("key_enable_offline_download"));
            builder.setIsOfflineDownload(enableOfflineDownload);
        } catch (Exception e) {}
        SongInfoObject song = builder.build();

        // The current song stops before preloading starts, so nothing plays while the next one
        // loads.
        mKaraokePlayer.stop();
        PlayerManager.INSTANCE.preload(
            song,
            event -> {
                // On success the preloaded song goes through play(), which updates mSong and the
                // play-time record. On failure a toast is shown and the exception is logged. The
                // callback must return a value, so it returns null.
                if (event instanceof PlayPreLoaderEvent.Success) {
                    SongInfoObject songInfoObject =
                        ((PlayPreLoaderEvent.Success) event).getSongInfoObject();
                    Logger.info(TAG, "playNext " + songInfoObject);
                    if (songInfoObject != null) {
                        play(songInfoObject);
                    }
                } else if (event instanceof PlayPreLoaderEvent.Failed) {
                    KGToast.show("歌曲加载失败");
                    Throwable throwable =
                        ((PlayPreLoaderEvent.Failed) event).getException();
                    Logger.info(TAG, "playNext " + throwable);
                }
                return null;
            });
    }

    @Override
    public void replay() {
        Logger.debug(TAG, "call replay");
        mKaraokePlayer.replay();
    }

    @Override
    public void resume(String extend) {
        Logger.debug(TAG, "call resume: " + extend);
        mKaraokePlayer.resume(extend);
    }

    /**
     * Uses the "longPause" reason when PauseUtil reports a long pause, and no reason otherwise.
     */
    @Override
    public void pause() {
        if (PauseUtil.INSTANCE.isLongPause()) {
            pause("longPause");
        } else {
            pause(null);
        }
    }

    @Override
    public void resume() {
        resume(null);
    }

    /**
     * Only the two listed values reach the layout; any other value leaves it unchanged. Returns
     * this so calls can be chained.
     */
    @Override
    public KaraokePlayer setDataSourceType(DataSourceType originalOrAccompany) {
        switch (originalOrAccompany) {
            case ORIGINAL:
                mKaraokePlayer.setDataSourceType(AudioDataSourceType.ORIGINAL);
                break;
            case ACCOMPANY:
                mKaraokePlayer.setDataSourceType(AudioDataSourceType.ACCOMPANY);
                break;
        }
        return this;
    }

    /**
     * Converts to the layout's own LoopMode enum. Values not listed leave the layout unchanged.
     */
    @Override
    public KaraokePlayer setLoopMode(LoopMode mode) {
        switch (mode) {
            case LOOP:
                mKaraokePlayer.setLoopMode(privinix.support.video.ktv.LoopMode.LOOP);
                break;
            case ONCE:
                mKaraokePlayer.setLoopMode(privinix.support.video.ktv.LoopMode.ONCE);
                break;
        }
        return this;
    }

    /**
     * Converts to the video API's PlayMode. onSongChanged and onSnapshot read the layout's mode,
     * so this setting decides whether scoring runs.
     */
    @Override
    public KaraokePlayer setPlayMode(PlayMode playMode) {
        switch (playMode) {
            case KTV:
                mKaraokePlayer.setPlayMode(com.lordaren.ktv.video.api.PlayMode.KTV);
                break;
            case NORMAL:
                mKaraokePlayer.setPlayMode(com.lordaren.ktv.video.api.PlayMode.NORMAL);
                break;
        }
        return this;
    }

    /**
     * The superclass copy is what getTimeArray returns in onSongChanged, so it must be set before
     * the lyric change for scoring to start. The layout also gets the array.
     */
    @Override
    public void setTimeArray(int[] timeArray) {
        super.setTimeArray(timeArray);

        mKaraokePlayer.setTimeArray(timeArray);
    }

    /**
     * Values outside -12..12 are ignored and this is still returned; for example 13 changes
     * nothing. A valid shift goes to the layout and to any live competitor, so scoring follows the
     * shifted key.
     */
    @Override
    public KaraokePlayer setTonePitchShift(@IntRange(from = -12, to = 12) int pitchShift) {
        if (pitchShift < -12 || pitchShift > 12) {
            return this;
        }

        Logger.info(TAG, "getPitchShiftProperty set " + pitchShift);
        mKaraokePlayer.setPitchShift(pitchShift);
        if (mSingCompetitor != null) {
            mSingCompetitor.setPitchShift(pitchShift);
        }
        return this;
    }

    @Override
    public void stop() {
        // Stops through the layout. mSong and the competitor are left as they are.
        Logger.debug(TAG, "call stop");
        mKaraokePlayer.stop();
    }

    @Override
    public void stopMovie() {
        Logger.debug(TAG, "call stopMovie");
        mKaraokePlayer.stopMovie();
    }

    @Override
    public int getAudioSessionId() {
        // The session id comes from the KTV player behind the layout, not from the layout.
        return mKaraokePlayer.getKtvPlayer().getAudioSessionId();
    }

    @Override
    public long getCurrentTime() {
        // The current time comes from the KTV player's play-progress object, while getTimeLineTime
        // uses getTimeMs; the two come from different sources.
        return mKaraokePlayer.getKtvPlayer().getPlayProgress().getCurrentTime();
    }

    @Override
    public long getDuration() {
        return mKaraokePlayer.getKtvPlayer().getTotalDuration();
    }

    @Override
    public float getMicVolume() {
        return mKaraokePlayer.getMicVolume();
    }

    @Override
    public int getPlayState() {
        return mKaraokePlayer.getKtvPlayer().getPlayState();
    }

    @Override
    public long getTimeLineTime() {
        return mKaraokePlayer.getKtvPlayer().getTimeMs();
    }

    @Override
    public float getVolume() {
        return mKaraokePlayer.getVolume();
    }

    @Override
    public boolean isPlaying() {
        // Playing is reported as the layout's isResume state.
        return mKaraokePlayer.isResume();
    }

    @Override
    public KaraokePlayer setFadeAudioEnable(boolean enable) {
        // Fading and fade length are set on the KTV player itself, not on the layout.
        mKaraokePlayer.getKtvPlayer().setVolumeFadeEnabled(enable);
        return this;
    }

    @Override
    public KaraokePlayer setFadeAudioVolumeTime(long time) {
        mKaraokePlayer.getKtvPlayer().setFadeDuration(time);
        return this;
    }

    /**
     * These two buffering limits are passed to the layout unchanged.
     */
    @Override
    public KaraokePlayer setIgnoreVideoBufferingStartTimestamp(long timestamp) {
        mKaraokePlayer.setIgnoreVideoBufferingStartTimestamp(timestamp);
        return this;
    }

    @Override
    public KaraokePlayer setMaxVideoBufferingTimes(int maxTimes) {
        mKaraokePlayer.setMaxVideoBufferingTimes(maxTimes);
        return this;
    }

    /**
     * Volume, mic volume, scale type and the normal-mode pitch flag all go to the layout, and each
     * setter returns this for chaining.
     */
    @Override
    public KaraokePlayer setMicVolume(float volume) {
        mKaraokePlayer.setMicVolume(volume);
        return this;
    }

    @Override
    public KaraokePlayer setSupportPitchShiftWhenNormalMode(boolean normalModeSupport) {
        mKaraokePlayer.setSupportPitchShiftWhenNormalMode(normalModeSupport);
        return this;
    }

    @Override
    public KaraokePlayer setVideoScaleType(VideoScaleType scaleType) {
        mKaraokePlayer.setVideoScaleType(scaleType);
        return this;
    }

    @Override
    public KaraokePlayer setVolume(float volume) {
        mKaraokePlayer.setVolume(volume);
        return this;
    }
}
