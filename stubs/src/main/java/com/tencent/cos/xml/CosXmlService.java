// Stand-in for the maker's object-store client: PUTs a file to <endpoint>/<path> on a worker thread.
package com.tencent.cos.xml;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CosXmlService {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private final String endpoint;

    public CosXmlService(String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    /** Starts the upload; the listeners set on the task hear of its progress and end. */
    public UploadTask upload(String cosPath, File file) {
        UploadTask task = new UploadTask(endpoint + "/" + cosPath, file);
        WORKER.execute(task::run);
        return task;
    }

    public static class UploadTask {
        private final CosXmlRequest request;
        private final File file;
        private volatile CosXmlProgressListener progressListener;
        private volatile CosXmlResultListener resultListener;

        UploadTask(String url, File file) {
            this.request = new CosXmlRequest(url);
            this.file = file;
        }

        public void setCosXmlProgressListener(CosXmlProgressListener listener) {
            progressListener = listener;
        }

        public void setCosXmlResultListener(CosXmlResultListener listener) {
            resultListener = listener;
        }

        void run() {
            int code;
            try {
                // A plain PUT with no credentials or signature; the COS SDK signs each request it
                // sends, and its transfer manager can split large files into parts, neither of
                // which happens here.
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getRequestURL()).openConnection();
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(file.length());
                long sent = 0;
                try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        sent += n;
                        CosXmlProgressListener progress = progressListener;
                        if (progress != null) {
                            progress.onProgress(sent, file.length());
                        }
                    }
                }
                code = connection.getResponseCode();
                connection.disconnect();
            } catch (IOException e) {
                CosXmlResultListener listener = resultListener;
                if (listener != null) {
                    listener.onFail(request, new CosXmlClientException(e.getMessage(), e), null);
                }
                return;
            }
            CosXmlResultListener listener = resultListener;
            if (listener == null) {
                return;
            }
            if (code / 100 == 2) {
                listener.onSuccess(request, new CosXmlResult(code, request.getRequestURL()));
            } else {
                listener.onFail(request, null, new CosXmlServiceException(code, request.getRequestURL()));
            }
        }
    }
}
