package privinix.support.datasource;

import okhttp3.OkHttpClient;

/**
 * The HTTP client media data sources read through.
 */
public interface HttpClientProvider {
    OkHttpClient getClient();
}
