package com.tencent.karaoke.download.core;

import com.lordaren.ktv.audio.model.SongInfoModel;
import com.tencent.karaoke.download.data.DownloadData;

/**
 * Hears the download of a song's resources; called on a download thread.
 */
public interface DownloadListener {
    void onDownloadProgress(DownloadTask task, int percent);

    void onDownloadSuccess(DownloadTask task, SongInfoModel songInfo, DownloadData data, boolean retry);

    void onDownloadError(DownloadTask task, int errorCode, String errorMessage);
}
