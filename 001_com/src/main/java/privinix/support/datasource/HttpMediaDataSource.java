package privinix.support.datasource;

import android.os.SystemClock;
import android.util.Log;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.List;

import quavolix.common.utils.IoUtils;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Streams one HTTP URI through OkHttp, starting at a byte position requested with a Range header.
 * Reads return -1 once at end of stream and -2 when there is no stream to read.
 */
final class HttpMediaDataSource extends BaseMediaDataSource {

    private HttpClientProvider config;
    private String uri;
    private int contentLength;
    private Call.Factory callFactory;
    private okhttp3.Response lastResponse;
    private InputStream responseStream;
    private int rangeStart = 0;
    private long bodyLength = 0;
    private long bytesSkipped = 0;
    private int bytesRead = 0;
    private int requestOffset = 0;
    private boolean readable = true;
    private boolean opened = false;
    private boolean reading = false;
    private int responseCode = 0;
    private Call call;

    private static final String TAG = "HttpMediaDataSource";

    public HttpMediaDataSource(HttpClientProvider httpClient, String name) {
        log("call HttpMediaDataSource " + name);
        uri = normalizeUri(name);
        config = httpClient;
        callFactory = httpClient.getClient();
    }

    /**
     * Runs the call synchronously. On any failure it cancels and clears the in-flight call and
     * rethrows as IOException, wrapping non-IO throwables. A non-2xx response is returned, not
     * thrown, so the caller must check its status.
     */
    private okhttp3.Response openResponse(HttpUrl url, int position) throws IOException {
        log("openResponse " + url + " begin...");
        long startTime = SystemClock.uptimeMillis();
        okhttp3.Response response;
        boolean isSuccess;
        try {
            Request request = buildRequest(url, position);
            response = (call = callFactory.newCall(request)).execute();
            isSuccess = response.isSuccessful();
        } catch (Throwable t) {
            try {
                log("openResponse " + url + " fail " + Log.getStackTraceString(t));
                Call localCall = call;
                if (localCall != null) {
                    localCall.cancel();
                    call = null;
                }
                if (t instanceof IOException) {
                    throw (IOException) t;
                }
                throw new IOException(t);
            } finally {
                log("openResponse " + url + " use " + (SystemClock.uptimeMillis() - startTime) + " ms ,isSuccess = false");
            }
        }
        log("openResponse " + url + " use " + (SystemClock.uptimeMillis() - startTime) + " ms ,isSuccess = " + isSuccess);
        return response;
    }

    private Request buildRequest(HttpUrl url, int offset) {
        Request.Builder builder = new Request.Builder().url(url);
        // The range is open-ended and sent only for a positive offset, e.g. offset 5000 gives
        // "bytes=5000-"; offset 0 asks for the whole body.
        if (offset > 0) {
            builder.addHeader("range", "bytes=" + offset + "-");
        }
        return builder.build();
    }

    /**
     * When the server ignored the range and answered 200, this discards the first rangeStart bytes
     * so reads begin at the requested position. Reaching end of stream first throws EOFException,
     * and an interrupt is checked after every chunk.
     */
    private void skipToRangeStart() throws IOException {
        if (bytesSkipped == rangeStart) {
            return;
        }
        while (bytesSkipped != rangeStart) {
            // The shared scratch array only receives bytes that are thrown away.
            byte[] temp = MediaDataSource.buffer;
            // Chunks are at most one buffer long, e.g. rangeStart 10000 with 4096 bytes skips
            // 4096, 4096, then 1808.
            int skipLength = (int) Math.min(rangeStart - bytesSkipped, temp.length);
            int read = responseStream.read(temp, 0, skipLength);
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedIOException();
            }
            if (read == -1) {
                throw new EOFException();
            }
            bytesSkipped += read;
        }
    }

    /**
     * Tries each candidate URL in order and returns the first successful response. Returns null
     * when the source is closed before or during an attempt. Throws the last IOException, or a
     * generic one when every attempt got a non-2xx reply.
     */
    private Response requestResponse(int position) throws IOException {
        String currentUri = uri;
        List<HttpUrl> httpUrlList = new ArrayList<>();
        httpUrlList.add(HttpUrl.parse(currentUri));
        List<HttpUrl> unSafeHttpUrls = new ArrayList<>();
        List<HttpUrl> matchedUrls = unSafeHttpUrls.isEmpty() ? httpUrlList : unSafeHttpUrls;
        IOException exception = null;
        for (HttpUrl url : matchedUrls) {
            try {
                url = HttpUrl.parse(normalizeUri(url.url().toString()));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            log(" -> " + url);
            // Checked before each attempt so close() stops further requests.
            if (isClosed()) {
                log(" -> return by close null");
                return null;
            }
            Response response;
            try {
                response = openResponse(url, position);
            } catch (IOException e) {
                exception = e;
                if (isClosed()) {
                    log(" -> return by close null");
                    return null;
                }
                response = null;
            }
            if (response != null) {
                if (response.isSuccessful()) {
                    return response;
                }
                log("HTTP RESPONSE IS BAD : " + response.toString());
            }
        }
        if (exception != null) {
            throw exception;
        }
        throw new IOException("openResponse error ");
    }

    @Override
    public int getSize() {
        return contentLength;
    }

    @Override
    public MediaDataSource copy() {
        log(" HttpMediaDataSource.onCopy");
        return new HttpMediaDataSource(config, uri);
    }

    public String toString() {
        return "HttpMediaDataSource{" +
                "httpUri='" + uri + ',' +
                "headerOffset = " + getHeaderOffset() +
                '}' + " 0x" + Integer.toHexString(hashCode());
    }

    /**
     * Loops until len bytes arrive or the stream ends. Returns -1 only if it ended before any
     * byte, otherwise the partial count.
     */
    private int readFully(byte[] b, int off, int len) throws IOException {
        if (len < 0) {
            return 0;
        }
        int n = 0;
        while (n < len) {
            int count = responseStream.read(b, off + n, len - n);
            if (count < 0) {
                return ((n == 0) ? -1 : n);
            }
            n += count;
        }
        return n;
    }

    /**
     * Returns -2 when no stream exists, either never opened or already at its end. On the first
     * end of stream the stream is closed and dropped, so -1 is returned once and later calls get
     * -2.
     */
    private int readBytes(byte[] b, int off, int len) throws IOException {
        if (len == 0) {
            return 0;
        }
        if (responseStream == null) {
            Log.v(TAG, "RESULT_END_OF_INPUT by responseByteStream null! isOpenned = " + opened);
            return -2;
        }
        int n = readFully(b, off, len);
        if (n < len) {
            Log.w(TAG, "HttpMediaDataSource size is nearly end");
        }
        if (n != -1) {
            bytesRead += n;
            return n;
        }
        log("EOS MESSAGE: READ Eof Stream ! bytesRead = " + bytesRead);
        IoUtils.closeQuietly(responseStream);
        responseStream = null;
        readable = false;
        return -1;
    }

    /**
     * The call is cancelled before the stream is closed so that an execute or read blocked on
     * another thread is released.
     */
    @Override
    protected void doClose() throws IOException {
        log(" call close() HttpMediaDataSource hasOutputStream=" + reading + ",isOpenned=" + opened
                + ",responseCode:"
                + responseCode);
        Call localCall = call;
        if (localCall != null) {
            localCall.cancel();
            call = null;
        }
        IoUtils.closeQuietly(responseStream);
        responseStream = null;
    }

    /**
     * Returns false only when the source was closed while the request ran. Request failures and
     * non-2xx replies throw.
     */
    @Override
    public boolean openImpl(int position) throws IOException {
        long startTime = SystemClock.uptimeMillis();
        okhttp3.Response response = null;
        try {
            response = requestResponse(position);
            this.lastResponse = response;
        } catch (IOException e) {
            throw e;
        }
        if (response == null) {
            return false;
        }
        int code = response.code();
        if (lastResponse.isSuccessful()) {
            opened = true;
        } else {
            log("!response.isSuccessful " + lastResponse);
            throw new IOException("response error " + lastResponse);
        }
        ResponseBody body = lastResponse.body();
        log("response = " + lastResponse + " use time = " + (SystemClock.uptimeMillis() - startTime) + " ms");
        if (body != null) {
            log("contentType = " + body.contentType());
            log("contentLength = " + body.contentLength());
        }
        responseStream = body.byteStream();
        log("onOpen responseByteStream = " + responseStream);
        log("onOpen position = " + position);
        log("onOpen headerOffset = " + getHeaderOffset());
        // A 206 reply already starts at position. A 200 reply to a non-zero position carries the
        // whole body, so position bytes must be skipped, e.g. position 5000 with 200 skips 5000.
        rangeStart = code == 200 && position != 0 ? position : 0;
        bytesSkipped = 0;
        long contentLength = body.contentLength();
        bodyLength = contentLength;
        bytesRead = 0;
        requestOffset = position;
        responseCode = code;
        // Total size is the open position plus the body length, e.g. position 5000 and a
        // 20000-byte body give 25000.
        this.contentLength = (int) (position + contentLength);
        readable = true;
        return true;
    }

    @Override
    public int readImpl(byte[] buffer, int offset, int size) throws IOException {
        if (!reading) {
            reading = true;
            log("onRead offset=" + offset + ",size=" + size + ",contentLength=" + contentLength);
        }
        // Returns before skipping, so a zero-size read never touches the stream.
        if (size <= 0) {
            return 0;
        }
        skipToRangeStart();
        return readBytes(buffer, offset, size);
    }

    private String normalizeUri(String uri) {
        return uri;
    }
}
