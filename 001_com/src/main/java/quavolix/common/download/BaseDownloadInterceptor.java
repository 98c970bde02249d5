/*
 * Downloads a request's URL into its target file with OkHttp, resuming from the bytes already on
 * disk through a Range header. handleDownload wraps fetch in a retry loop sized by the engine's
 * retry count, and ends a cancelled or finally failed download by throwing an Event instead of
 * returning. fetch fills the shared DownloadResult with the HTTP code, expected length and bytes
 * written, and reports progress through the task after each block.
 */
package quavolix.common.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import quavolix.common.download.core.Event;
import quavolix.common.download.core.EventType;
import quavolix.common.download.io.DownloadResult;

/**
 * Fetches the request's URL into its file over HTTP, going on from what the file already holds,
 * with the configured number of retries. Does nothing when an earlier interceptor already
 * produced the file.
 */
public class BaseDownloadInterceptor {
    /**
     * Size of each read from the response body; cancellation is checked and progress reported once
     * per block.
     */
    private static final int BLOCK = 16 * 1024;

    /**
     * A result already marked successful, such as by an earlier interceptor in the chain, passes
     * through with no network call.
     */
    protected DownloadResult handleDownload(DownloadRequest request, DownloadTask task, DownloadResult result) throws Throwable {
        if (result.success) {
            return result;
        }
        DownloadLogger engine = DownloadLogger.getInstance();
        IOException last = null;
        // Makes retry count plus one attempts, e.g. four with the default of 3; a negative count
        // makes none and throws FAIL with no cause.
        for (int attempt = 0; attempt <= engine.getRetryCount(); attempt++) {
            // Event is unchecked, so a cancel thrown here or inside fetch escapes the IOException
            // catch and is never retried.
            if (task.isCancelled()) {
                Event.happen(EventType.CANCEL, "cancelled");
            }
            try {
                return fetch(request, task, result);
            } catch (IOException e) {
                last = e;
                engine.log("download " + request.getUrl() + " attempt " + attempt + " failed: " + e);
            }
        }
        Event.happen(EventType.FAIL, "download failed: " + request.getUrl(), last);
        return result;
    }

    private DownloadResult fetch(DownloadRequest request, DownloadTask task, DownloadResult result) throws IOException {
        File target = request.getTargetFile();
        File dir = target.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        // Each attempt measures the file again, so a retry after a short download resumes after
        // what was written; with 1000 bytes present the header asks for bytes=1000-.
        long have = target.exists() ? target.length() : 0;
        Request.Builder http = new Request.Builder().url(request.getUrl());
        if (have > 0) {
            http.header("Range", "bytes=" + have + "-");
        }
        try (Response response = DownloadLogger.getInstance().getHttpClient().newCall(http.build()).execute()) {
            result.httpCode = response.code();
            // A 416 on a resume is taken to mean the file is already whole, so its current size
            // becomes both length and downloaded count.
            if (response.code() == 416 && have > 0) {
                result.contentLength = have;
                result.downloadedBytes = have;
                result.success = true;
                return result;
            }
            if (!response.isSuccessful()) {
                throw new IOException("http " + response.code() + " for " + request.getUrl());
            }
            ResponseBody body = response.body();
            // Only 206 keeps the existing bytes; any other success code restarts at 0, and
            // setLength truncates the old data. For example, 1000 bytes present plus a 500-byte
            // body gives a total of 1500; the total is -1 when the body length is unknown.
            boolean append = response.code() == 206;
            long start = append ? have : 0;
            long total = body != null && body.contentLength() >= 0 ? start + body.contentLength() : -1;
            result.contentLength = total;
            try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
                out.setLength(start);
                out.seek(start);
                long done = start;
                if (body != null) {
                    InputStream in = body.byteStream();
                    byte[] block = new byte[BLOCK];
                    int read;
                    while ((read = in.read(block)) > 0) {
                        if (task.isCancelled()) {
                            Event.happen(EventType.CANCEL, "cancelled");
                        }
                        out.write(block, 0, read);
                        done += read;
                        task.onProgress(done, total);
                    }
                }
                result.downloadedBytes = done;
            }
            // A body that ends before its announced length raises an IOException, so the retry
            // loop resumes it.
            if (total >= 0 && result.downloadedBytes < total) {
                throw new IOException("short download " + result.downloadedBytes + "/" + total);
            }
            result.success = true;
            return result;
        }
    }
}
