package com.tencent.karaoke.download.cache;

import com.tencent.karaoke.download.manager.ResourceDownloader;

/**
 * The media cache as the settings page sees it: trimSpace clears every song not playing.
 */
public class DownloadCacheManager {
    private static final DownloadCacheManager INSTANCE = new DownloadCacheManager();

    private volatile AbstractCacheStrategy strategy;

    public static DownloadCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(AbstractCacheStrategy strategy) {
        this.strategy = strategy;
    }

    public void trimSpace() {
        AbstractCacheStrategy current = strategy;
        if (current != null) {
            current.clear(ResourceDownloader.get().getGroupsInUse());
        }
    }
}
