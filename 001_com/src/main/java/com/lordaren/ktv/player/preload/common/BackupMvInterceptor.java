/*
 * Runs the backup-MV lookup as an asynchronous chain step. execute either proceeds at once or
 * copies the backup ids and calls requestBackupMv. Each query's reply comes back through
 * MvCallback, whose handleResponse drops replies from calls that are no longer current, optionally
 * blanks odd-sized results and passes the rest to onMvResolved. That method either retries with
 * another id or records the URL, builds one loop video request for the current player and resumes
 * the chain. mvReady lets the chain resume only once, and release cancels the outstanding query.
 */
package com.lordaren.ktv.player.preload.common;

import android.text.TextUtils;

import com.lordaren.ktv.audio.model.SongInfoObject;
import com.lordaren.ktv.common.util.ConfigHolder;
import com.lordaren.ktv.log.Logger;
import com.lordaren.ktv.network.KtvRetrofitService;
import com.lordaren.ktv.network.api.MediaApi;
import com.lordaren.ktv.network.api.bean.MvBean;
import com.lordaren.ktv.network.core.TmeCall;
import com.lordaren.ktv.network.core.TmeCallback;
import com.lordaren.qqmusic.ktv.report_trace.ReportEventBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import privinix.support.video.AudioPlayerManager;
import privinix.support.video.MediaProperties;
import privinix.support.video.ktv.ExecutionContext;
import privinix.support.video.ktv.ExecutionStep;
import privinix.support.video.ktv.KtvPlayer;
import privinix.support.video.renderscreen.RenderType;
import privinix.support.video.request.MediaPlayRequest;
import privinix.support.video.request.MediaSourceItem;

/**
 * Step that fills in a backup MV. When MV is enabled, no video URL is set and backup ids exist, it
 * queries those ids in random order. It installs the first usable URL as the video source and then
 * lets the chain proceed, or proceeds without an MV when no id gives one.
 */
public class BackupMvInterceptor extends ExecutionStep {
    /**
     * Set by each execute and cleared by release.
     */
    private ExecutionContext chain;
    private SongInfoObject songInfo;
    /**
     * Built by the first accepted URL and never reset, so later successes on this instance skip
     * building and reporting.
     */
    private MediaPlayRequest player;
    /**
     * Holds the in-flight query; callbacks compare against it to ignore replies from superseded or
     * cancelled calls.
     */
    private TmeCall<MvBean> mvCall;
    /**
     * Working copy of the song's backup ids, so removing tried ids leaves the song's own list
     * alone.
     */
    private List<String> pendingMvIds = new ArrayList<>();
    private Random random = new Random();
    private MvCallback mvCallback = new MvCallback();
    /**
     * Set once the chain has been resumed, with or without an MV; execute does not reset it.
     */
    private AtomicBoolean mvReady = new AtomicBoolean(false);
    /**
     * Id of the latest query, recorded on the song when its URL is accepted.
     */
    private String mvId = null;
    /**
     * Counts misses (an empty URL or a zero size) and is reset by execute.
     */
    private AtomicInteger retryCount = new AtomicInteger();

    /**
     * Serializes handleResponse.
     */
    private final Object lock = new Object();

    /**
     * Removes a random remaining id, so each id is tried at most once; with three ids, nextInt(3)
     * picks index 0, 1 or 2. Returns null when none remain.
     */
    private String pollMvId() {
        if (pendingMvIds.size() > 0) {
            // 随机获取 mv id
            return pendingMvIds.remove(random.nextInt(pendingMvIds.size()));
        }
        return null;
    }

    /**
     * Completes the kiot_play_backup_mv event started in execute, adding song and playback
     * details. An empty URL reports nothing.
     */
    private void reportBackupMv(String mvUrl) {
        if (TextUtils.isEmpty(mvUrl)) {
            return;
        }
        Map<String, String> reportData = new HashMap<>();
        reportData.put("mid", songInfo.mMid);
        reportData.put("video_url", mvUrl);
        reportData.put("render_type", String.valueOf(MediaProperties.getInstance().getDecodeType()));
        reportData.put("song_type", String.valueOf(songInfo.getPlayType()));
        reportData.put("app_only", String.valueOf(songInfo.getAppOnly()));
        reportData.put("is_offline_download", String.valueOf(songInfo.isOfflineDownload()));
        reportData.put("is_offline_play", String.valueOf(songInfo.isOfflinePlay()));
        ReportEventBuilder.INSTANCE.event("kiot_play_backup_mv")
                .params(reportData)
                .report(0, null);
    }

    /**
     * Any of the first four checks proceeds immediately, in this order: MV disabled, a video URL
     * already present, no backup ids, or the backup feature switched off. Only when all pass does
     * the lookup start, and the chain then waits for a callback to resume it.
     */
    @Override
    public void execute(ExecutionContext executableContext) throws Throwable {
        chain = executableContext;
        songInfo = chain.getSongInfo();
        Logger.info("LoadBackupMvInterceptor", "enableBackupMV: " + MediaProperties.getInstance().backupMvEnabled.get() + ", "
                + "enableMV: " + songInfo.isEnableMV() + ", videoUrl: " + songInfo.getVideoUrl());
        if (!songInfo.isEnableMV()) {
            Logger.debug("LoadBackupMvInterceptor", "已禁用MV播放");
            executableContext.proceed();
        } else if (!TextUtils.isEmpty(songInfo.getVideoUrl())) {
            Logger.debug("LoadBackupMvInterceptor", "已有MV 无需兜底");
            executableContext.proceed();
        } else if (songInfo.getBackupMVIds() == null || songInfo.getBackupMVIds().size() == 0) {
            Logger.debug("LoadBackupMvInterceptor", "未配置兜底MV");
            executableContext.proceed();
        } else if (!MediaProperties.getInstance().backupMvEnabled.get()) {
            Logger.debug("LoadBackupMvInterceptor", "已禁用兜底MV");
            executableContext.proceed();
        } else {
            Logger.debug("LoadBackupMvInterceptor", "无mv使用兜底mv");
            ReportEventBuilder.INSTANCE.event("kiot_play_backup_mv").start();
            pendingMvIds = new ArrayList<>(songInfo.getBackupMVIds());
            retryCount.set(0);
            requestBackupMv();
        }
    }

    /**
     * Cancelling and clearing mvCall makes any late reply fail the mvCall check in handleResponse
     * and onFail, so that reply is ignored.
     */
    @Override
    public void release(ExecutionContext executableContext) {
        super.release(executableContext);
        chain = null;
        if (mvCall != null) {
            mvCall.cancel();
            mvCall = null;
        }
    }

    /**
     * Each call uses up one id.
     */
    private void requestBackupMv() {
        String mvId = pollMvId();
        // When no id remains, no request is made and the chain proceeds without an MV.
        if (!TextUtils.isEmpty(mvId)) {
            queryBackupMv(mvId);
        } else {
            proceedWithoutMv();
        }
    }

    /**
     * The compare-and-set resumes the chain at most once, even when several paths reach here.
     */
    private void proceedWithoutMv() {
        if (mvReady.compareAndSet(false, true)) {
            chain.proceed();
        }
    }

    /**
     * Stores the call before enqueueing so the callback can recognise it as current.
     */
    private void queryBackupMv(String mvId) {
        Logger.debug("LoadBackupMvInterceptor", "查询兜底视频地址: " + mvId);
        this.mvId = mvId;
        mvCall = KtvRetrofitService.INSTANCE.get()
                .getService(MediaApi.class)
                .getMvUrl(this.mvId, songInfo.getBackupMVType(), 720, true);
        mvCall.enqueue(mvCallback);
    }

    private void onMvResolved(MvBean mvBean) {
        // An empty URL or a zero size counts as a miss. Misses 1 to 4 try another id and the 5th
        // proceeds without an MV, so one execute makes at most 5 queries, and fewer if ids run
        // out. Failures handled in onFail do not count.
        if (TextUtils.isEmpty(mvBean.mv_url) || mvBean.mv_size == 0) {
            if (retryCount.incrementAndGet() < 5) {
                requestBackupMv();
            } else {
                proceedWithoutMv();
            }
        } else {
            // Appends the accepted id and URL to the song's own lists, then resets its resource
            // group id.
            songInfo.getBackupMVIds().add(mvId);
            songInfo.getBackUpVideoUrls().add(mvBean.mv_url);
            songInfo.resetResourceGroupId();
            Logger.debug("LoadBackupMvInterceptor", "mVideoUrl: " + mvBean);
            List<MediaSourceItem> videoInfoList = new ArrayList<>();
            MediaSourceItem video = new MediaSourceItem(mvBean.mv_url);
            video.setBackup(true);

            videoInfoList.add(video);
            // Only the first accepted URL becomes the loop video request. With no current player
            // it is only logged.
            if (player == null) {
                player = MediaPlayRequest.create(RenderType.ALL)
                        .setItems(videoInfoList)
                        .setBackup(true);

                reportBackupMv(mvBean.mv_url);

                KtvPlayer currentKtvPlayer =
                        AudioPlayerManager.getInstance().getCurrentPlayer();
                if (currentKtvPlayer != null) {
                    currentKtvPlayer.setLoopVideoRequest(player);
                } else {
                    Logger.debug("LoadBackupMvInterceptor", "currentKtvPlayer is null");
                }
            }

            // Resumes the chain unless an earlier path already did.
            if (!mvReady.get()) {
                chain.proceed();
            }
            mvReady.set(true);
        }
    }

    /**
     * Handles every query. handleResponse runs under the lock; onFail does not.
     */
    private class MvCallback extends TmeCallback<MvBean> {
        @Override
        protected void onSuccess(TmeCall call, MvBean object) {
            handleResponse(call, object);
        }

        /**
         * Once the chain has resumed, failures are ignored. A failure of the current call moves on
         * to the next id without counting as a miss.
         */
        @Override
        protected void onFail(TmeCall call, Throwable e) {
            if (mvReady.get()) {
                return;
            }
            if (mvCall == call) {
                mvCall = null;
                requestBackupMv();
            }
        }

        /**
         * When the size check is on, an odd size blanks the URL so onMvResolved counts a miss:
         * 1001 is a miss and 1000 is kept.
         */
        protected void handleResponse(final TmeCall mCall, final MvBean mvBean) {
            synchronized (lock) {
                if (mvCall != mCall) {
                    return;
                }
                mvCall = null;
                if (ConfigHolder.INSTANCE.getBackupMvSizeCheck().get()) {
                    Logger.debug("LoadBackupMvInterceptor", "mvBean.mv_size " + mvBean.mv_size);
                    //大小为奇数的都判断为错误返回
                    if (mvBean.mv_size % 2 != 0) {
                        mvBean.mv_url = null;
                    }
                }
                onMvResolved(mvBean);
            }
        }
    }
}
