package com.tencent.karaoke.download.cache;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the media cache (one folder per song under the cache directory) within a size: after
 * each download the groups are evicted in the strategy's order until the rest fits, sparing the
 * groups in use. trimSpace empties everything not in use, the extra cache folder included.
 */
public abstract class AbstractCacheStrategy {
    private final File cacheDir;
    private final long maxBytes;
    private File extraCacheDir;
    private final Map<String, long[]> usage = new HashMap<>();

    protected AbstractCacheStrategy(String cacheDirPath, long maxBytes) {
        this.cacheDir = new File(cacheDirPath);
        this.maxBytes = maxBytes;
        cacheDir.mkdirs();
    }

    public File getCacheDir() {
        return cacheDir;
    }

    public void setExtraCachePath(String path) {
        extraCacheDir = path != null ? new File(path) : null;
    }

    /**
     * Which of the groups to evict first; lastUse and useCount are kept per group.
     */
    protected abstract String selectVictim(Map<String, long[]> lastUseAndCount, List<String> candidates);

    public synchronized void onGroupUsed(String groupId) {
        long[] entry = usage.get(groupId);
        if (entry == null) {
            entry = new long[2];
            usage.put(groupId, entry);
        }
        entry[0] = System.nanoTime();
        entry[1]++;
    }

    /**
     * Evicts groups not in use until the cache fits its size and, when maxCount > 0, holds at
     * most maxCount songs.
     */
    public synchronized void trim(Set<String> inUse, int maxCount) {
        List<String> candidates = new ArrayList<>();
        File[] groups = cacheDir.listFiles(File::isDirectory);
        if (groups == null) {
            return;
        }
        long total = 0;
        for (File group : groups) {
            total += sizeOf(group);
            if (!inUse.contains(group.getName())) {
                candidates.add(group.getName());
            }
        }
        for (String id : candidates) {
            if (!usage.containsKey(id)) {
                usage.put(id, new long[]{0, 0});
            }
        }
        int count = groups.length;
        while ((total > maxBytes || (maxCount > 0 && count > maxCount)) && !candidates.isEmpty()) {
            String victim = selectVictim(usage, candidates);
            candidates.remove(victim);
            File dir = new File(cacheDir, victim);
            total -= sizeOf(dir);
            delete(dir);
            usage.remove(victim);
            count--;
        }
    }

    public synchronized void clear(Set<String> inUse) {
        File[] groups = cacheDir.listFiles(File::isDirectory);
        if (groups != null) {
            for (File group : groups) {
                if (!inUse.contains(group.getName())) {
                    delete(group);
                    usage.remove(group.getName());
                }
            }
        }
        if (extraCacheDir != null) {
            File[] extra = extraCacheDir.listFiles();
            if (extra != null) {
                for (File file : extra) {
                    delete(file);
                }
            }
        }
    }

    static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
