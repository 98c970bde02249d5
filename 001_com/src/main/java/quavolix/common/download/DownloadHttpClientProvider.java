package quavolix.common.download;

import okhttp3.OkHttpClient;

/**
 * The HTTP client downloads go through.
 */
public interface DownloadHttpClientProvider {
    OkHttpClient getHttpClient();
}
