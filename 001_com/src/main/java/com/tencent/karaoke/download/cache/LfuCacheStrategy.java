/*
 * Picks as the eviction victim the candidate with the smallest use count, and the earlier last use
 * among equal counts.
 */
package com.tencent.karaoke.download.cache;

import java.util.List;
import java.util.Map;

/**
 * Evicts the song used fewest times first (the one used longest ago among equals).
 */
public class LfuCacheStrategy extends AbstractCacheStrategy {
    public LfuCacheStrategy(String cacheDirPath, long maxBytes) {
        super(cacheDirPath, maxBytes);
    }

    @Override
    protected String selectVictim(Map<String, long[]> lastUseAndCount, List<String> candidates) {
        String victim = candidates.get(0);
        for (String id : candidates) {
            long[] a = lastUseAndCount.get(id);
            long[] b = lastUseAndCount.get(victim);
            // Index 1 holds the use count and index 0 the nanoTime of the last use; counts 2 and 5
            // pick the count-2 group.
            if (a[1] < b[1] || (a[1] == b[1] && a[0] < b[0])) {
                victim = id;
            }
        }
        return victim;
    }
}
