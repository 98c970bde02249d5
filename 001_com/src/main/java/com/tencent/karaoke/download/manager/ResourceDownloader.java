/*
 * Downloads a song's accompaniment and original tracks into the song's cache folder and reports to
 * a DownloadListener. download builds one engine request per missing track. Each request merges
 * byte progress across requests, and the last one to finish hands over to onRequestFinished. That
 * step reports the first failure or collects the complete paths, trims the cache while holding the
 * song's group, and reports success. DiskFileGroup objects are kept per id so that their use
 * counts shield playing songs from trim and clear.
 */
package com.tencent.karaoke.download.manager;

import android.text.TextUtils;

import com.lordaren.ktv.audio.model.SongInfoModel;
import com.tencent.karaoke.download.cache.AbstractCacheStrategy;
import com.tencent.karaoke.download.cache.DiskFileGroup;
import com.tencent.karaoke.download.core.DownloadListener;
import com.tencent.karaoke.download.core.DownloadTask;
import com.tencent.karaoke.download.data.DownloadData;
import com.tencent.karaoke.download.resources.LruDiskFile;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import privinix.support.video.MediaProperties;
import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;

/**
 * Fetches a song's audio tracks (original and accompaniment) into its group of the media cache
 * through the download engine, reporting the progress over all of them, and keeps the cache within
 * the strategy's size (and song count) afterwards.
 */
public final class ResourceDownloader {
    public static final String ORIGINAL = "ori";
    public static final String ACCOMPANY = "acc";

    private static final ResourceDownloader INSTANCE = new ResourceDownloader();

    private final Map<String, DiskFileGroup> groups = new ConcurrentHashMap<>();
    private volatile AbstractCacheStrategy strategy;
    /**
     * Passed to trim as maxCount; -1, or any value not above 0, leaves only the size limit.
     */
    private volatile int cacheCount = -1;

    public static ResourceDownloader get() {
        return INSTANCE;
    }

    public void setCacheStrategy(AbstractCacheStrategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Songs kept in the cache at most; -1 for no limit but the size.
     */
    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    private File rootDir() {
        AbstractCacheStrategy current = strategy;
        if (current != null) {
            return current.getCacheDir();
        }
        // Without a strategy the root comes from the video module; getDiskFileGroup returns null
        // if that is null too.
        return MediaProperties.getResourcesDir();
    }

    public DiskFileGroup getDiskFileGroup(String groupId) {
        File root = rootDir();
        if (groupId == null || root == null) {
            return null;
        }
        // The lock makes the get-then-put atomic, so two callers never create two groups for one
        // id.
        synchronized (groups) {
            DiskFileGroup group = groups.get(groupId);
            if (group == null) {
                group = new DiskFileGroup(groupId, new File(root, groupId));
                groups.put(groupId, group);
            }
            return group;
        }
    }

    public void deleteGroup(String groupId) {
        DiskFileGroup group = groups.remove(groupId);
        File dir = group != null ? group.getDir() : (rootDir() != null ? new File(rootDir(), groupId) : null);
        if (dir != null) {
            File[] files = dir.listFiles();
            if (files != null) {
                for (File file : files) {
                    file.delete();
                }
            }
            dir.delete();
        }
    }

    /**
     * A snapshot of the groups with a positive use count, passed to trim and clear as the folders
     * to spare.
     */
    public Set<String> getGroupsInUse() {
        Set<String> inUse = new HashSet<>();
        for (DiskFileGroup group : groups.values()) {
            if (group.isInUse()) {
                inUse.add(group.getGroupId());
            }
        }
        return inUse;
    }

    /**
     * Starts fetching what the song's group lacks; the listener hears progress, then success or
     * the error. A song already in the cache succeeds at once.
     */
    public DownloadTask download(final SongInfoModel song, final DownloadListener listener) {
        final String groupId = song.getResourceGroupId();
        final DownloadTask task = new DownloadTask(groupId);
        final DiskFileGroup group = getDiskFileGroup(groupId);
        // With no cache root, the error is reported at once on the caller's thread, and the
        // returned task holds no requests.
        if (group == null) {
            listener.onDownloadError(task, -1, "media cache not ready");
            return task;
        }
        group.getDir().mkdirs();
        // Raises the group's count and last-use time before downloading, so the eviction order
        // ranks it as recently used.
        if (strategy != null) {
            strategy.onGroupUsed(groupId);
        }
        // LinkedHashMap keeps the accompaniment before the original, both in the request order and
        // in the reported paths.
        final Map<String, LruDiskFile> files = new LinkedHashMap<>();
        files.put(ACCOMPANY, group.getFile(DiskFileGroup.KEY_ACCOMPANY));
        files.put(ORIGINAL, group.getFile(DiskFileGroup.KEY_ORIGINAL));
        final Map<String, String> urls = new LinkedHashMap<>();
        urls.put(ACCOMPANY, song.getAccUrl());
        // When both URLs are equal, only the accompaniment is fetched; the original is skipped
        // below as empty.
        urls.put(ORIGINAL, TextUtils.equals(song.getOriUrl(), song.getAccUrl()) ? null : song.getOriUrl());

        final Map<DownloadRequest, long[]> progress = new ConcurrentHashMap<>();
        final Set<DownloadRequest> handled = new HashSet<>();
        for (final String name : files.keySet()) {
            final String url = urls.get(name);
            final LruDiskFile file = files.get(name);
            // A track with no URL, or one already complete in the cache, gets no request.
            if (TextUtils.isEmpty(url) || file.isComplete()) {
                continue;
            }
            DownloadRequest request = new DownloadRequest(url, file.getDownloadingFile(), DownloadRequest.TYPE_AUDIO, groupId,
                new DownloadRequest.Listener() {
                    @Override
                    public void onProgress(DownloadRequest request, long downloaded, long total) {
                        progress.put(request, new long[]{downloaded, total});
                        long done = 0;
                        long all = 0;
                        for (long[] p : progress.values()) {
                            done += p[0];
                            // The larger of downloaded and total keeps an unknown total from
                            // pushing progress past 100: 30 of 100 bytes plus 50 of 0 give
                            // 80*99/150 = 52.
                            all += Math.max(p[0], p[1]);
                        }
                        if (all > 0) {
                            // Scaled to 99, so progress alone never reads 100; success is reported
                            // separately.
                            listener.onDownloadProgress(task, (int) (done * 99 / all));
                        }
                    }

                    @Override
                    public void onFinish(DownloadRequest request) {
                        synchronized (task) {
                            if (request.getResult() == DownloadRequest.RESULT_SUCCESS) {
                                file.commit();
                            }
                            handled.add(request);
                            // Each request but the last to finish returns here; the last one goes
                            // on to onRequestFinished outside the lock.
                            if (handled.size() < task.getRequests().size()) {
                                return;
                            }
                        }
                        onRequestFinished(task, song, group, files, listener);
                    }
                });
            task.addRequest(request);
        }
        // With nothing to fetch, the song is reported as done at once, on the caller's thread.
        if (task.getRequests().isEmpty()) {
            onRequestFinished(task, song, group, files, listener);
            return task;
        }
        // Requests are offered only after all of them are added, so the handled count in onFinish
        // compares against the final size.
        for (DownloadRequest request : task.getRequests()) {
            DownloadLogger.getInstance().offer(request);
        }
        return task;
    }

    private void onRequestFinished(DownloadTask task, SongInfoModel song, DiskFileGroup group,
                                   Map<String, LruDiskFile> files, DownloadListener listener) {
        // Uses the same lock as onFinish; it re-checks that every request has finished, and a
        // cancelled task reports nothing.
        synchronized (task) {
            for (DownloadRequest request : task.getRequests()) {
                if (!request.isFinished()) {
                    return;
                }
            }
            if (task.isCancelled()) {
                return;
            }
            for (DownloadRequest request : task.getRequests()) {
                if (request.getResult() != DownloadRequest.RESULT_SUCCESS) {
                    // The first failed request cancels the task, so a later call reports nothing;
                    // only that failure reaches the listener.
                    task.cancel();
                    Throwable failure = request.getFailure();
                    listener.onDownloadError(task, -1, failure != null ? String.valueOf(failure.getMessage()) : "download failed");
                    return;
                }
            }
            DownloadData data = new DownloadData();
            for (Map.Entry<String, LruDiskFile> entry : files.entrySet()) {
                // Only complete tracks are listed, so a track with no URL and no cached file is
                // absent from the data.
                if (entry.getValue().isComplete()) {
                    data.putPath(entry.getKey(), entry.getValue().getFile().getAbsolutePath());
                }
            }
            if (strategy != null) {
                // Acquiring first puts the group in the in-use set, so trim cannot evict the song
                // just downloaded.
                group.acquire();
                strategy.trim(getGroupsInUse(), cacheCount);
                group.release();
            }
            // Runs while holding the task lock, on the thread of the last finish callback or of
            // download itself.
            listener.onDownloadSuccess(task, song, data, false);
        }
    }
}
