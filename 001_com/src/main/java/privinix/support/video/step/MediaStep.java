/*
 * Step that downloads the chain's song through ResourceDownloader and stores a DownloadRequest
 * wrapping the task as the chain's result. Its listener reports progress, marks the download done
 * and proceeds on success, or fails the chain with a PlayException. release cancels the task only
 * if the download has not finished.
 */
package privinix.support.video.step;

import com.lordaren.ktv.audio.exceptions.PlayException;
import com.lordaren.ktv.audio.model.SongInfoModel;
import com.tencent.karaoke.download.core.DownloadListener;
import com.tencent.karaoke.download.core.DownloadTask;
import com.tencent.karaoke.download.data.DownloadData;
import com.tencent.karaoke.download.manager.DownloadRequest;
import com.tencent.karaoke.download.manager.ResourceDownloader;

import privinix.support.video.ktv.ExecutionContext;
import privinix.support.video.ktv.ExecutionStep;

/**
 * Makes sure the song's audio is in the media cache before it plays: at once when it was
 * preloaded, else after fetching it (its progress reported, the download left on the chain).
 */
public class MediaStep extends ExecutionStep {
    private DownloadTask task;

    @Override
    public void execute(final ExecutionContext context) {
        task = ResourceDownloader.get().download(context.getSongInfo(), new DownloadListener() {
            @Override
            public void onDownloadProgress(DownloadTask task, int percent) {
                context.progress(percent);
            }

            @Override
            public void onDownloadSuccess(DownloadTask task, SongInfoModel songInfo, DownloadData data, boolean retry) {
                // Set before proceed, because proceed leaves the step and calls release; with the
                // flag still false, release would cancel the finished task.
                context.setDownloadDone(true);
                context.progress(100);
                context.proceed();
            }

            @Override
            public void onDownloadError(DownloadTask task, int errorCode, String errorMessage) {
                context.fail(new PlayException(errorCode, errorMessage));
            }
        });
        // The result is the DownloadRequest around the task, not the downloaded paths.
        context.setResult(new DownloadRequest(task));
    }

    @Override
    public void release(ExecutionContext context) {
        // Stops the download when the chain is cancelled or failed first; after a success the task
        // is left alone.
        if (task != null && !context.isDownloadDone()) {
            task.cancel();
        }
    }
}
