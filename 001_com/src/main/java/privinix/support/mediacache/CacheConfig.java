/*
 * Settings holder; CacheDownloadService applies each field only when it is non-empty or positive.
 */
package privinix.support.mediacache;

class CacheConfig {
    protected String cacheDir;
    protected long cacheSize;
    protected long sinkBufferSize;
    protected int maxParallelDownloads;
}
