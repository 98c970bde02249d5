package quavolix.common.download;

/**
 * The running download of one request, as the interceptors see it.
 */
public abstract class DownloadTask {
    protected final DownloadRequest request;

    protected DownloadTask(DownloadRequest request) {
        this.request = request;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public boolean isCancelled() {
        return request.isCancelled();
    }

    public void onProgress(long downloaded, long total) {
        request.notifyProgress(downloaded, total);
    }
}
