/*
 * Prepares playback preloading: each intercept call refreshes configuration and starts a fresh
 * player report, and the download listener it creates reports how the preload download ended. The
 * listener is built from the interceptor's inherited execution context and retry flag plus this
 * class's own logger. On success it also marks the current player's preload as done; on error it
 * forwards the error code and message to the same reporter. Both listener callbacks run the base
 * handling before their own steps.
 */
package com.lordaren.ktv.player.preload.tv;

import com.tencent.karaoke.download.core.DownloadListener;
import com.tencent.karaoke.download.core.DownloadTask;
import com.tencent.karaoke.download.data.DownloadData;
import com.lordaren.ktv.audio.model.SongInfoModel;
import com.lordaren.ktv.player.report.PlayerReporter;
import com.lordaren.ktv.plugin.module.config.ConfigRepository;

import quavolix.common.utils.LogUtils;

import privinix.support.video.AudioPlayerManager;
import privinix.support.video.ktv.ExecutionContext;
import privinix.support.video.ktv.KtvPlayer;
import privinix.support.video.preload.BasePreloadInterceptor;

public class PreloaderResourcesInterceptor extends BasePreloadInterceptor {

    private LogUtils.Logger logger = LogUtils.getLogger("PreloaderResourcesInterceptor");

    @Override
    public void intercept(ExecutionContext context) throws Throwable {
        // Base handling runs first; if it throws, the config refresh and the reporting below are
        // skipped.
        super.intercept(context);
        ConfigRepository.INSTANCE.updateConfig();

        PlayerReporter reporter = PlayerReporter.INSTANCE;
        // Clears the reporter before this call's first report; when the context or its play info
        // is null the report below is skipped, leaving the reporter only reset.
        reporter.reset();
        if (context != null && context.getPlayInfo() != null) {
            reporter.report(context.getSongId(), context.getPlayInfo().getPlayType(), context.getExtra());
        }
    }

    @Override
    protected DownloadListener createDownloadListener() {
        return new PreloadListener(executionContext, logger, retry);
    }

    private static class PreloadListener extends BasePreloadInterceptor.PreloadDownloadListener {

        public PreloadListener(ExecutionContext executionContext, LogUtils.Logger logger, boolean retry) {
            super(executionContext, logger, retry);
        }

        @Override
        public void onDownloadSuccess(DownloadTask task, SongInfoModel songInfo, DownloadData data, boolean retry) {
            super.onDownloadSuccess(task, songInfo, data, retry);
            KtvPlayer player = AudioPlayerManager.getInstance().getCurrentPlayer();
            // With no current player there is nothing to flag, but the success report below still
            // runs.
            if (player != null) {
                player.setPreloadDone(true);
            }
            PlayerReporter playerReporter = PlayerReporter.INSTANCE;
            // Success is reported with code 0 and a null message, the same call shape the error
            // path uses with its real code and message.
            playerReporter.report(task.getTaskId(), 0, null);
        }

        @Override
        public void onDownloadError(DownloadTask task, int errorCode, String errorMessage) {
            super.onDownloadError(task, errorCode, errorMessage);
            PlayerReporter playerReporter = PlayerReporter.INSTANCE;
            playerReporter.report(task.getTaskId(), errorCode, errorMessage);
        }
    }
}
