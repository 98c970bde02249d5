/*
 * Abstract preload step that starts a resource download for the chain's song and leaves it
 * running; the listener made by the subclass ends the step. PreloadDownloadListener is a ready
 * listener: progress goes to the chain, success marks the download done, stores the file paths as
 * the result and proceeds, and an error fails the chain. release cancels the task only while the
 * download is unfinished.
 */
package privinix.support.video.preload;

import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.model.SongInfoModel;
import com.tencent.karaoke.download.core.DownloadListener;
import com.tencent.karaoke.download.core.DownloadTask;
import com.tencent.karaoke.download.data.DownloadData;
import com.tencent.karaoke.download.manager.ResourceDownloader;

import java.util.HashMap;

import privinix.support.video.ktv.ExecutionContext;
import privinix.support.video.ktv.ExecutionStep;
import quavolix.common.utils.LogUtils;

/**
 * Preload step that fetches the song's audio into the media cache: the chain hears the download
 * progress, goes on once the files are there (their paths left as the chain's result) and fails
 * with the download's error.
 */
public abstract class BasePreloadInterceptor extends ExecutionStep {
    /**
     * Set in intercept before createDownloadListener runs, so a subclass can hand it to the
     * listener it builds.
     */
    protected ExecutionContext executionContext;
    protected boolean retry = false;
    private DownloadTask task;

    @Override
    public void intercept(ExecutionContext context) throws Throwable {
        executionContext = context;
        // The step does not proceed here; one of the listener's callbacks later proceeds or fails
        // the chain.
        task = ResourceDownloader.get().download(context.getSongInfo(), createDownloadListener());
    }

    protected abstract DownloadListener createDownloadListener();

    @Override
    public void release(ExecutionContext context) {
        DownloadTask current = task;
        // After a success isDownloadDone is true, so a finished task is left alone; on fail or
        // cancel the running download is stopped.
        if (current != null && !context.isDownloadDone()) {
            current.cancel();
        }
    }

    public static class PreloadDownloadListener implements DownloadListener {
        protected final ExecutionContext executionContext;
        protected final LogUtils.Logger logger;
        protected final boolean retry;

        public PreloadDownloadListener(ExecutionContext executionContext, LogUtils.Logger logger, boolean retry) {
            this.executionContext = executionContext;
            this.logger = logger;
            this.retry = retry;
        }

        @Override
        public void onDownloadProgress(DownloadTask task, int percent) {
            executionContext.progress(percent);
        }

        @Override
        public void onDownloadSuccess(DownloadTask task, SongInfoModel songInfo, DownloadData data, boolean retry) {
            logger.log("download success " + task.getTaskId() + " " + data.getPaths());
            songInfo.setAllAudioResourcesDownloadFinish(true);
            // Must come before proceed, which leaves the step and calls release; with the flag
            // still false, release would cancel the task that just finished.
            executionContext.setDownloadDone(true);
            // A new HashMap of the paths becomes the result, so the result is a map separate from
            // the one held by DownloadData.
            executionContext.setResult(new HashMap<>(data.getPaths()));
            executionContext.progress(100);
            executionContext.proceed();
        }

        @Override
        public void onDownloadError(DownloadTask task, int errorCode, String errorMessage) {
            logger.log("download error " + task.getTaskId() + " " + errorCode + " " + errorMessage);
            // The download's error code and message are wrapped in a PlayException, which fails
            // the chain.
            executionContext.fail(new PlayException(errorCode, errorMessage));
        }
    }
}
