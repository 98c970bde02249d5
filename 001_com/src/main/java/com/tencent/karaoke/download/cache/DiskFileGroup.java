package com.tencent.karaoke.download.cache;

import com.tencent.karaoke.download.resources.LruDiskFile;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The cached files of one song, in a folder of the cache, by key: the video quality (480, 720,
 * 1080) for the MV, KEY_ORIGINAL and KEY_ACCOMPANY for the two audio tracks. A group acquired by
 * a player is not evicted until it is released.
 */
public class DiskFileGroup {
    public static final int KEY_ORIGINAL = -1;
    public static final int KEY_ACCOMPANY = -2;

    private final String groupId;
    private final File dir;
    private final AtomicInteger users = new AtomicInteger();

    public DiskFileGroup(String groupId, File dir) {
        this.groupId = groupId;
        this.dir = dir;
    }

    public String getGroupId() {
        return groupId;
    }

    public File getDir() {
        return dir;
    }

    public void acquire() {
        users.incrementAndGet();
    }

    public void release() {
        if (users.decrementAndGet() < 0) {
            users.set(0);
        }
    }

    public boolean isInUse() {
        return users.get() > 0;
    }

    public LruDiskFile getFile(int key) {
        return new LruDiskFile(new File(dir, String.valueOf(key)));
    }
}
