package com.tencent.karaoke.download.file.config;

import com.tencent.karaoke.download.cache.AbstractCacheStrategy;
import com.tencent.karaoke.download.manager.ResourceDownloader;

/**
 * Hands the cache strategy (and so the cache directory) to the resource downloader.
 */
public class CacheStrategyConfig {
    private AbstractCacheStrategy cacheStrategy;

    public CacheStrategyConfig setCacheStrategy(AbstractCacheStrategy cacheStrategy) {
        this.cacheStrategy = cacheStrategy;
        return this;
    }

    public void apply() {
        ResourceDownloader.get().setCacheStrategy(cacheStrategy);
    }
}
