package com.tencent.karaoke.download.manager;

import com.tencent.karaoke.download.core.DownloadTask;

/**
 * A song download the player is waiting on while it plays (left on the play chain; none when the
 * song was fully preloaded).
 */
public class DownloadRequest {
    private final DownloadTask task;

    public DownloadRequest(DownloadTask task) {
        this.task = task;
    }

    public DownloadTask getTask() {
        return task;
    }
}
