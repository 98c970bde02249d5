/*
 * Holds the single download engine: settings written by its inner Builder, a log that goes to
 * registered callbacks or else to logcat, and the router requests are handed to. build swaps the
 * interceptors, retry count, client provider and DNS under the engine's lock, but creates the
 * router only once. offer builds the default settings first if build was never called. download
 * runs each request through the interceptor chain, and the HTTP client is resolved anew on every
 * getHttpClient call.
 */
package quavolix.common.download;

import android.util.Log;
import android.util.SparseIntArray;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import quavolix.common.download.core.DownloadRouter;
import quavolix.common.download.io.DownloadResult;
import quavolix.common.download.io.LogCallback;

/**
 * The download engine: its settings (threads per request type, interceptors, retries, HTTP
 * client), its log, and the router requests are offered to. Built once through newBuilder();
 * offering a request before that starts it with the defaults.
 */
public final class DownloadLogger {
    private static final String TAG = "Download";
    private static final DownloadLogger INSTANCE = new DownloadLogger();

    private final List<LogCallback> logCallbacks = new CopyOnWriteArrayList<>();
    private final List<BaseDownloadInterceptor> interceptors = new CopyOnWriteArrayList<>();
    /**
     * Read on every download, so a later build changes the retries of downloads that start
     * afterwards.
     */
    private volatile int retryCount = 3;
    private volatile DownloadHttpClientProvider clientProvider;
    private volatile Dns dns;
    private volatile OkHttpClient defaultClient;
    /**
     * Created by the first build only; concurrency and maxTasks passed to later builds have no
     * effect.
     */
    private DownloadRouter router;

    public static DownloadLogger getInstance() {
        return INSTANCE;
    }

    public Builder newBuilder() {
        return new Builder();
    }

    /**
     * An inner class, so build writes straight into the enclosing engine; values not set keep the
     * builder defaults (2 shared tasks, 3 retries, no provider, no DNS).
     */
    public final class Builder {
        private final SparseIntArray concurrency = new SparseIntArray();
        private final List<BaseDownloadInterceptor> builderInterceptors = new CopyOnWriteArrayList<>();
        private int maxTasks = 2;
        private int retries = 3;
        private DownloadHttpClientProvider provider;
        private Dns builderDns;

        /**
         * Worker threads for requests of this type; other types share maxTasks threads.
         */
        public Builder setConcurrency(int type, int count) {
            concurrency.put(type, count);
            return this;
        }

        public Builder setMaxTasks(int maxTasks) {
            this.maxTasks = maxTasks;
            return this;
        }

        public Builder addInterceptor(BaseDownloadInterceptor interceptor) {
            builderInterceptors.add(interceptor);
            return this;
        }

        public Builder setRetryCount(int retryCount) {
            this.retries = retryCount;
            return this;
        }

        public Builder setHttpClientProvider(DownloadHttpClientProvider provider) {
            this.provider = provider;
            return this;
        }

        public Builder setDns(Dns dns) {
            this.builderDns = dns;
            return this;
        }

        /**
         * Applies the settings; the threads are made on the first build only.
         */
        public void build() {
            // Locks the same monitor as offer, so offer never sees a half-applied configuration.
            // Clearing defaultClient makes the next getHttpClient create a fresh default client.
            synchronized (DownloadLogger.this) {
                interceptors.clear();
                interceptors.addAll(builderInterceptors);
                retryCount = retries;
                clientProvider = provider;
                dns = builderDns;
                defaultClient = null;
                if (router == null) {
                    router = new DownloadRouter(concurrency, maxTasks);
                }
            }
        }
    }

    public void addLogCallback(LogCallback callback) {
        if (callback != null) {
            logCallbacks.add(callback);
        }
    }

    /**
     * Once any callback is registered, lines go only to the callbacks and no longer to logcat.
     */
    public void log(String msg) {
        if (logCallbacks.isEmpty()) {
            Log.d(TAG, msg);
            return;
        }
        for (LogCallback callback : logCallbacks) {
            callback.log(TAG, msg);
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Uses the provider's client unless there is no provider or it returns null. Otherwise it uses
     * a default client created lazily under the lock. With a DNS set, each call derives a new
     * client that carries that resolver.
     */
    public OkHttpClient getHttpClient() {
        DownloadHttpClientProvider provider = clientProvider;
        OkHttpClient client = provider != null ? provider.getHttpClient() : null;
        if (client == null) {
            synchronized (this) {
                if (defaultClient == null) {
                    defaultClient = new OkHttpClient();
                }
                client = defaultClient;
            }
        }
        return dns != null ? client.newBuilder().dns(dns).build() : client;
    }

    /**
     * Runs the request through the interceptors (the base one when none is set).
     */
    public DownloadResult download(DownloadRequest request, DownloadTask task) throws Throwable {
        DownloadResult result = new DownloadResult();
        // With no interceptors one base interceptor fetches the file; otherwise each interceptor
        // receives the previous one's result in list order.
        if (interceptors.isEmpty()) {
            return new BaseDownloadInterceptor().handleDownload(request, task, result);
        }
        for (BaseDownloadInterceptor interceptor : interceptors) {
            result = interceptor.handleDownload(request, task, result);
        }
        return result;
    }

    /**
     * The default build happens under the lock; the offer itself runs outside it.
     */
    public void offer(DownloadRequest request) {
        DownloadRouter current;
        synchronized (this) {
            if (router == null) {
                newBuilder().build();
            }
            current = router;
        }
        current.offer(request);
    }

    /**
     * Marking the request comes first, so a download already running stops at its next block even
     * if the router has no record of it.
     */
    public void cancel(DownloadRequest request) {
        request.cancel();
        DownloadRouter current = router;
        if (current != null) {
            current.cancel(request);
        }
    }
}
