/*
 * Holds the engine requests of one song download and a cancelled flag; cancel marks the task and
 * asks the download engine to cancel each request added so far.
 */
package com.tencent.karaoke.download.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import quavolix.common.download.DownloadLogger;
import quavolix.common.download.DownloadRequest;

/**
 * The download of one song's resources, named by the song's resource group.
 */
public class DownloadTask {
    private final String taskId;
    /**
     * Copy-on-write, so cancel and the finish callbacks can iterate while requests are added.
     */
    private final List<DownloadRequest> requests = new CopyOnWriteArrayList<>();
    /**
     * Volatile, so a cancel made on one thread is seen by callbacks on another.
     */
    private volatile boolean cancelled;

    public DownloadTask(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void addRequest(DownloadRequest request) {
        requests.add(request);
    }

    public List<DownloadRequest> getRequests() {
        return requests;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void cancel() {
        cancelled = true;
        for (DownloadRequest request : requests) {
            DownloadLogger.getInstance().cancel(request);
        }
    }
}
