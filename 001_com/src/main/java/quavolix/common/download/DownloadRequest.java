package quavolix.common.download;

import java.io.File;

import quavolix.common.download.core.DownloadRequestProcessor;
import quavolix.common.download.core.Event;

/**
 * One file to fetch: its URL, the file it goes to, its type (1 video, 2 audio, 4 text) and tag.
 * The engine moves it through its states and sets the result: 100 done, 101 cancelled,
 * 102 failed; the listener hears progress and the end.
 */
public class DownloadRequest {
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_TEXT = 4;

    public static final int RESULT_SUCCESS = 100;
    public static final int RESULT_CANCEL = 101;
    public static final int RESULT_FAIL = 102;

    /**
     * Progress and end of a request, on the worker thread.
     */
    public interface Listener {
        void onProgress(DownloadRequest request, long downloaded, long total);

        void onFinish(DownloadRequest request);
    }

    private final String url;
    private final File targetFile;
    private final int type;
    private final String tag;
    private final Listener listener;
    private boolean top;
    private volatile boolean cancelled;
    private volatile int state;
    private volatile int result;
    private volatile DownloadRequestProcessor processor;
    private volatile Thread thread;
    private long useTime;
    private Event event;
    private Throwable error;

    public DownloadRequest(String url, File targetFile, int type, String tag, Listener listener) {
        this.url = url;
        this.targetFile = targetFile;
        this.type = type;
        this.tag = tag;
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public File getTargetFile() {
        return targetFile;
    }

    public int getType() {
        return type;
    }

    public String getTag() {
        return tag;
    }

    public boolean isTop() {
        return top;
    }

    public DownloadRequest setTop(boolean top) {
        this.top = top;
        return this;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
        if (listener != null) {
            listener.onFinish(this);
        }
    }

    public boolean isFinished() {
        return result != 0;
    }

    public boolean isFailed() {
        return result == RESULT_FAIL;
    }

    public boolean isCancelled() {
        return cancelled || result == RESULT_CANCEL;
    }

    public boolean isProcessing() {
        return processor != null;
    }

    public void setProcessor(DownloadRequestProcessor processor) {
        this.processor = processor;
    }

    public void setThread(Thread thread) {
        this.thread = thread;
    }

    public DownloadRequest setUseTime(long useTime) {
        this.useTime = useTime;
        return this;
    }

    public DownloadRequest setEvent(Event event) {
        this.event = event;
        return this;
    }

    public DownloadRequest setError(Throwable error) {
        this.error = error;
        return this;
    }

    /**
     * Why the request failed: the end event or the error thrown.
     */
    public Throwable getFailure() {
        return event != null ? event : error;
    }

    /**
     * Stops the request; a running download stops at its next block.
     */
    public void cancel() {
        cancelled = true;
    }

    void notifyProgress(long downloaded, long total) {
        if (listener != null) {
            listener.onProgress(this, downloaded, total);
        }
    }

    @Override
    public String toString() {
        return "DownloadRequest{" + url + " -> " + targetFile + ", type=" + type + ", result=" + result
            + ", useTime=" + useTime + "ms}";
    }
}
