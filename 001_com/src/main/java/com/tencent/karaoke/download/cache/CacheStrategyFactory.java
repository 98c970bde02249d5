package com.tencent.karaoke.download.cache;

/**
 * Lets the host choose how the media cache under the given directory is kept.
 */
public interface CacheStrategyFactory {
    AbstractCacheStrategy createCacheStrategy(String cacheDirPath);
}
