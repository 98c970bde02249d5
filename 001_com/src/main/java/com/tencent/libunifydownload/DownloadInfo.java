/*
 * Mutable snapshot of overall speed, task counts and limits, passed to the native getDownloadInfo
 * call.
 */
package com.tencent.libunifydownload;

public class DownloadInfo {
    public long curDownloadingSpeed;
    public int curDownloadingTasks;
    public int curWaitingTasks;
    public boolean isDownloading;
    public long maxDownloadSpeed;
    public int maxDownloadingTasks;
}
