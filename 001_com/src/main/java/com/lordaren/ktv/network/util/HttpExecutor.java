package com.lordaren.ktv.network.util;

import com.lordaren.ktv.common.util.ConfigHolder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The shared OkHttp clients: httpClient for the gateway (rebuilt by HttpGatewayEngine when its
 * timeouts change) and one for downloads, built from ConfigHolder's download timeouts.
 */
public final class HttpExecutor {

    private static final HttpExecutor INSTANCE = new HttpExecutor();

    /** The gateway's client; null until built. */
    public volatile OkHttpClient httpClient;
    private OkHttpClient downloadHttpClient;

    private HttpExecutor() {
    }

    public static HttpExecutor get() {
        return INSTANCE;
    }

    /** A builder with these timeouts and the caching DNS; in the test environment it logs bodies. */
    public OkHttpClient.Builder createClientBuilder(boolean isTest, int connectTimeoutMs, int readTimeoutMs) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                .dns(DnsPool.get());
        if (isTest) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
        return builder;
    }

    public synchronized OkHttpClient getDownloadHttpClient() {
        if (downloadHttpClient == null) {
            ConfigHolder config = ConfigHolder.instance;
            downloadHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(config.getDownloadConnectTimeoutMs(), TimeUnit.MILLISECONDS)
                    .readTimeout(config.getReadTimeoutMs(), TimeUnit.MILLISECONDS)
                    .dns(DnsPool.get())
                    .build();
        }
        return downloadHttpClient;
    }

    public synchronized void resetDownloadHttpClient() {
        downloadHttpClient = null;
    }
}
