/*
 * Picks as the eviction victim the candidate with the smallest last-use nanoTime; groups never
 * seen by onGroupUsed hold 0 and go first.
 */
package com.tencent.karaoke.download.cache;

import java.util.List;
import java.util.Map;

/**
 * Evicts the song used longest ago first.
 */
public class LruCacheStrategy extends AbstractCacheStrategy {
    public LruCacheStrategy(String cacheDirPath, long maxBytes) {
        super(cacheDirPath, maxBytes);
    }

    @Override
    protected String selectVictim(Map<String, long[]> lastUseAndCount, List<String> candidates) {
        String victim = candidates.get(0);
        for (String id : candidates) {
            // With a strict less-than, the earliest listed candidate wins among equal times.
            if (lastUseAndCount.get(id)[0] < lastUseAndCount.get(victim)[0]) {
                victim = id;
            }
        }
        return victim;
    }
}
