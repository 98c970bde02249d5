/*
 * Builds the data sources on top of a static OkHttp client provider, and sets each file's
 * buffering flag to match the kind of source before wrapping it.
 */
package privinix.support.datasource;

import quavolix.common.utils.LogUtil;
import okhttp3.OkHttpClient;

public final class MediaDataSourceFactory {

    private static final LogUtil.Logger logger = LogUtil.get("MediaDataSource");
    public static OkHttpClient httpClient = new OkHttpClient.Builder().build();
    /**
     * The default provider reads httpClient on each call, so replacing that field changes what it
     * returns.
     */
    public static HttpClientProvider clientProvider = new HttpClientProvider() {
        @Override
        public OkHttpClient getClient() {
            return httpClient;
        }
    };

    public static MediaDataSource createHttpSource(String httpUri) {
        logger.log("HttpMediaDataSource (String)");
        return new HttpMediaDataSource(clientProvider, httpUri);
    }


    public static MediaDataSource createFileSource(BufferingFile file) {
        logger.log("FileMediaDataSource (BufferingFile)");
        file.setBuffering(false);
        return new FileMediaDataSource(file);
    }

    public static MediaDataSource createBufferingSource(BufferingFile bufferingFile, String httpUri) {
        logger.log("BufferingMediaDataSource (BufferingFile，String)");
        bufferingFile.setBuffering(true);
        // The file part is flagged for buffering here, unlike in createFileSource, which clears
        // the flag.
        return new BufferingMediaDataSource(new FileMediaDataSource(bufferingFile), new HttpMediaDataSource(clientProvider, httpUri));
    }

    public static MediaDataSource createDoubleFileSource(BufferingFile headerFile,
                                                         BufferingFile bufferingFile) {
        logger.log("BufferingMediaDataSource (BufferingFile，LruDiskFile)");
        // Only the header file's flag is cleared; the second file's flag is left as it was.
        headerFile.setBuffering(false);
        return new MixedMediaDataSource(new FileMediaDataSource(headerFile),
                new FileMediaDataSource(bufferingFile));
    }

    public static MediaDataSource wrapSource(MediaDataSource source) {
        if (source == null) {
            return null;
        }
        // A source that is already wrapped is returned unchanged, so wrapping twice adds no extra
        // layer; null passes through.
        if (source instanceof WrappedMediaDataSource) {
            return source;
        }
        return new WrappedMediaDataSource(source);
    }

    public static void setClientProvider(HttpClientProvider clientProvider) {
        // HTTP sources made before this call were given the previous provider.
        MediaDataSourceFactory.clientProvider = clientProvider;
    }
}
