/*
 * Empty callbacks for a streaming download, so a subclass overrides only what it needs. onProgress
 * receives the downloaded bytes divided by the total, or 0 when the total is unknown.
 */
package quavolix.common.download.protocol;

import java.util.Map;

/**
 * Hears a streaming download; every event does nothing unless overridden.
 */
public class DownloadListenerAdapter {
    public void onTaskCreated(IDownloadRequest request, TaskInfo taskInfo) {
    }

    public void onTaskFailed(IDownloadRequest request, TaskInfo taskInfo, Error error) {
    }

    public void onTaskComplete(IDownloadRequest request, TaskInfo taskInfo, int status, Map<String, String> extra) {
    }

    public void onProgress(IDownloadRequest request, TaskInfo taskInfo, double progress) {
    }
}
