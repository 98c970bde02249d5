/*
 * Streams a file to a local path through the download engine and lets a caller read its bytes
 * while they arrive. startDownload records a TaskInfo under the request's key, which is its path.
 * It then turns the engine's progress and finish callbacks into TaskInfo updates and listener
 * events. read polls that TaskInfo until enough bytes are present, the download ends, or the
 * timeout passes, then reads straight from the file at the same path.
 */
package quavolix.common.download.protocol;

import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;

/**
 * The streaming downloader: files fetched through the download engine to a path, whose bytes can
 * be read back while they arrive.
 */
public final class DownloaderMgr {
    private static final DownloaderMgr INSTANCE = new DownloaderMgr();
    private static final Downloader DOWNLOADER = new Downloader();

    private volatile DownloadProtocolConfig config;

    public static DownloaderMgr getInstance() {
        return INSTANCE;
    }

    public DownloadProtocolConfig getConfig() {
        return config;
    }

    public void setConfig(DownloadProtocolConfig config) {
        this.config = config;
    }

    public static Downloader getDownloader() {
        return DOWNLOADER;
    }

    public static IDownloadRequest newRequest(String url, String path) {
        return new Request(url, path);
    }

    /**
     * The key is the path, so two requests for one path share a TaskInfo slot and the later one
     * replaces the earlier.
     */
    private static final class Request implements IDownloadRequest {
        private final String url;
        private final String path;
        private String tag = "";
        private int retryCount = 3;

        Request(String url, String path) {
            this.url = url;
            this.path = path;
        }

        @Override
        public String getKey() {
            return path;
        }

        @Override
        public String getUrl() {
            return url;
        }

        @Override
        public String getPath() {
            return path;
        }

        @Override
        public IDownloadRequest tag(String tag) {
            this.tag = tag;
            return this;
        }

        @Override
        public IDownloadRequest retryCount(int count) {
            this.retryCount = count;
            return this;
        }
    }

    public static final class Downloader {
        private final Map<String, TaskInfo> tasks = new ConcurrentHashMap<>();

        public void startDownload(final IDownloadRequest request, final DownloadListenerAdapter listener) {
            final TaskInfo info = new TaskInfo();
            info.fileName = new File(request.getPath()).getName();
            tasks.put(request.getKey(), info);
            // Deleting the old file makes the engine start at byte 0 instead of resuming with a
            // Range request.
            new File(request.getPath()).delete();
            listener.onTaskCreated(request, info);
            // The cast means the request must come from newRequest; its tag goes along while the
            // type is always audio.
            DownloadLogger.getInstance().offer(new DownloadRequest(request.getUrl(), new File(request.getPath()),
                DownloadRequest.TYPE_AUDIO, ((Request) request).tag, new DownloadRequest.Listener() {
                    @Override
                    public void onProgress(DownloadRequest r, long downloaded, long total) {
                        info.downloadedSize = downloaded;
                        // The engine reports -1 for an unknown length; the max keeps fileSize at
                        // the byte count instead, and progress stays at 0. For example, 300 of
                        // 1200 bytes gives 0.25.
                        info.fileSize = Math.max(total, downloaded);
                        listener.onProgress(request, info, total > 0 ? (double) downloaded / total : 0);
                    }

                    @Override
                    public void onFinish(DownloadRequest r) {
                        // Every result other than success, cancel (101) included, is reported as a
                        // failure whose code is that result.
                        if (r.getResult() == DownloadRequest.RESULT_SUCCESS) {
                            info.fileSize = new File(request.getPath()).length();
                            info.downloadedSize = info.fileSize;
                            info.status = TaskInfo.STATUS_COMPLETE;
                            listener.onTaskComplete(request, info, info.status, new HashMap<String, String>());
                        } else {
                            info.status = TaskInfo.STATUS_FAILED;
                            listener.onTaskFailed(request, info, new Error(r.getResult(), String.valueOf(r.getFailure())));
                        }
                    }
                }));
        }

        public TaskInfo getTaskInfo(IDownloadRequest request) {
            TaskInfo info = tasks.get(request.getKey());
            // An unknown key gets a fresh TaskInfo that is not stored and reads as running with
            // zero sizes.
            return info != null ? info : new TaskInfo();
        }

        /**
         * Reads size bytes at position of the file, waiting up to timeoutMs for them to arrive;
         * returns the bytes read, or -1 when they did not come.
         */
        public int read(String key, byte[] buffer, long position, int size, long timeoutMs) {
            TaskInfo info = tasks.get(key);
            long until = SystemClock.uptimeMillis() + timeoutMs;
            // Polls every 20 ms; an unknown key or a finished task skips the wait, and a timeout
            // of 0 waits not at all.
            while (info != null && info.status == TaskInfo.STATUS_RUNNING && info.downloadedSize < position + size
                    && SystemClock.uptimeMillis() < until) {
                SystemClock.sleep(20);
            }
            try (RandomAccessFile file = new RandomAccessFile(key, "r")) {
                // Returns whatever the file holds at that point, possibly less than size. For
                // example, a 5000-byte file read at 4000 for 2048 returns 1000 bytes; a missing
                // file also gives -1.
                if (position >= file.length()) {
                    return -1;
                }
                file.seek(position);
                return file.read(buffer, 0, (int) Math.min(size, file.length() - position));
            } catch (IOException e) {
                return -1;
            }
        }
    }
}
