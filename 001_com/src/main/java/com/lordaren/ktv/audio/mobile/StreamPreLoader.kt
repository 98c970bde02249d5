/*
 * Starts parallel downloads of a song's accompaniment and original tracks, and blocks the caller
 * until each started track has a ready stream or has ended. preload counts the non-blank URLs into
 * a CountDownLatch held in the latch field. Download failure, an empty file, stream ready and
 * stream error each count that latch down. On completion a DownloadDataReader is bound to the
 * finished request and its StreamDataSourceV2 is started, reading bytes back through the
 * downloader. After the wait, paths and sources are wrapped in a StreamAudioSource whose
 * M4AInformation callback reaches PreLoadListener.
 */
package com.lordaren.ktv.audio.mobile

import android.os.Build
import androidx.annotation.RequiresApi
import com.tencent.karaoke.decodesdk.M4AInformation
import com.tencent.karaoke.recordsdk.refactor.stream.base.IStreamDataReader
import com.tencent.karaoke.recordsdk.refactor.stream.base.IStreamDataSource
import com.tencent.karaoke.recordsdk.refactor.stream.base.IStreamListener
import com.tencent.karaoke.recordsdk.refactor.stream.base.StreamDataSourceV2
import com.tencent.karaoke.recordsdk.refactor.stream.base.StreamLogger
import com.tencent.karaoke.recordsdk.refactor.stream.source.StreamAudioSource
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.audio.path.AudioFilePaths
import com.lordaren.ktv.log.Logger
import quavolix.common.download.protocol.DownloadListenerAdapter
import quavolix.common.download.protocol.DownloaderMgr
import quavolix.common.download.protocol.Error
import quavolix.common.download.protocol.IDownloadRequest
import quavolix.common.download.protocol.TaskInfo
import java.util.concurrent.CountDownLatch

/**
 * 加速下载和获取 [M4AInformation]
 */
class StreamPreLoader {

    private val tag = "StreamPreLoader"
    private var obbPath = ""
    private var oriPath = ""

    /**
     * Shared with callbacks that run off the calling thread; it is nulled after the wait, so later
     * callbacks count nothing down through the safe call.
     */
    private var latch: CountDownLatch? = null

    interface PreLoadListener {
        fun onError(code: Int, msg: String?)
    }

    /**
     * Blocks the calling thread with no timeout. With both URLs blank the count is zero, await
     * returns at once, and both sources are null.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun preload(songInfoObject: SongInfoObject, listener: PreLoadListener): StreamAudioSource {
        val mid = songInfoObject.mid
        obbPath = AudioFilePaths.getTestObbFilePath(mid)
        oriPath = AudioFilePaths.getTestOriFilePath(mid)
        var obbDataSource: StreamDataSourceV2? = null
        var oriDataSource: StreamDataSourceV2? = null

        // counted before the downloads start: one may finish before the second is started
        val count = listOf(songInfoObject.accUrl, songInfoObject.oriUrl).count { it.isNotBlank() }
        this.latch = CountDownLatch(count)
        if (songInfoObject.accUrl.isNotBlank()) {
            val request = newRetryingRequest(songInfoObject.accUrl, obbPath)
            request.tag("")
            val downloadDataReader = DownloadDataReader("")
            val streamListener = StreamSourceListener()
            obbDataSource = StreamDataSourceV2(downloadDataReader, streamListener)
            val callback = DownloadCallback(obbDataSource, downloadDataReader)
            DownloaderMgr.getDownloader().startDownload(request, callback)
        }

        if (songInfoObject.oriUrl.isNotBlank()) {
            val request = newRetryingRequest(songInfoObject.oriUrl, oriPath)
            request.tag("")
            val downloadDataReader = DownloadDataReader("")
            val streamListener = StreamSourceListener()
            oriDataSource = StreamDataSourceV2(downloadDataReader, streamListener)

            val callback = DownloadCallback(oriDataSource, downloadDataReader)
            DownloaderMgr.getDownloader().startDownload(request, callback)
        }

        val clock = System.currentTimeMillis()
        latch?.await()
        val cost = System.currentTimeMillis() - clock
        this.latch = null

        // With only one URL the other source is null, so this is false even when the started track
        // is ready; it only picks a log call.
        if (obbDataSource?.status == IStreamDataSource.Status.Prepared && oriDataSource?.status == IStreamDataSource.Status.Prepared) {
            StreamLogger.log("" + cost + "")
        } else {
            StreamLogger.log("" + cost + "")
        }
        // The callback passes 0 when information arrived and -1 when it is null, so onError also
        // signals success.
        return StreamAudioSource(obbPath, oriPath, obbDataSource, oriDataSource, { information: M4AInformation? ->
            listener.onError(if (information != null) 0 else -1, null)
        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private inner class DownloadCallback(
        private val dataSource: StreamDataSourceV2,
        private val dataReader: DownloadDataReader
    ) : DownloadListenerAdapter() {

        override fun onTaskCreated(request: IDownloadRequest?, taskInfo: TaskInfo?) {
            super.onTaskCreated(request, taskInfo)
        }

        override fun onTaskFailed(
            request: IDownloadRequest?,
            taskInfo: TaskInfo?,
            error: Error?
        ) {
            super.onTaskFailed(request, taskInfo, error)
            // A failed download only releases preload; its source is never started and
            // PreLoadListener is not told here.
            latch?.countDown()
        }

        override fun onTaskComplete(
            request: IDownloadRequest?,
            taskInfo: TaskInfo?,
            status: Int,
            map: Map<String?, String?>?
        ) {
            super.onTaskComplete(request, taskInfo, status, map)
            // A non-zero size binds the reader and starts the source; StreamSourceListener then
            // counts down once the stream is ready or fails.
            if (taskInfo == null || taskInfo.fileSize != 0L) {
                dataReader.setRequest(request!!, taskInfo!!.fileSize)
                dataSource.start()
            } else {
                latch?.countDown() // an empty file: no stream to wait for
            }
        }

        override fun onProgress(request: IDownloadRequest?, taskInfo: TaskInfo?, progress: Double) {
            super.onProgress(request, taskInfo, progress)
            Logger.progress(
                tag,
                "onDownloadProgress $progress fileName ${taskInfo?.fileName}"
            )
        }
    }

    private inner class DownloadDataReader(resource: String) :
        IStreamDataReader {
        private lateinit var request: IDownloadRequest
        private lateinit var taskInfo: TaskInfo
        private var fileSize: Long = 0
        private val resourceName: String = "$resource--"
        private var buffer = ByteArray(0)

        fun setRequest(request: IDownloadRequest, size: Long) {
            this.request = request
            fileSize = size
        }

        override fun read(
            position: Long,
            data: ByteArray,
            offset: Int,
            size: Int
        ): Int {
            // The scratch array is replaced by one of the requested size whenever it is shorter
            // than the file; for example, with fileSize 5000 and size 4096, every call allocates
            // again.
            if (buffer.size < fileSize) {
                buffer = ByteArray(size)
            }
            // Bytes are read through the downloader by the request key from position, then copied
            // into data at offset. A zero result copies nothing and returns 0, and a negative code
            // is logged and becomes -1.
            val realRead = DownloaderMgr.getDownloader()
                .read(request.key, buffer, position, size, 20 * 1000L)

            if (realRead > 0) {
                System.arraycopy(buffer, 0, data, offset, realRead)
            }

            if (realRead < 0) {
                Logger.log(resourceName, "download read errorCode = $realRead")
                return -1
            }
            return realRead
        }

        override fun getTotalSize(): Long {
            taskInfo = DownloaderMgr.getDownloader().getTaskInfo(request)
            // When the task status equals 3, the size recorded at completion is reported;
            // otherwise it is the bytes downloaded so far.
            return if (taskInfo.status == 3) fileSize else taskInfo.downloadedSize
        }

        override fun getFileSize(): Long {
            return fileSize
        }
    }

    private inner class StreamSourceListener : IStreamListener {

        /**
         * Ready and error both count down, so each track releases preload once its stream settles
         * either way.
         */
        override fun onStreamReady(streamDataSourceV2: StreamDataSourceV2) {
            latch?.countDown()
        }

        override fun onStreamError(errorCode: Int) {
            Logger.log(tag, "error: errorCode = $errorCode")
            latch?.countDown()
        }
    }

    /**
     * Each request is configured with 10 retries.
     */
    private fun newRetryingRequest(url: String, path: String): IDownloadRequest {
        return DownloaderMgr.newRequest(url, path)
            .retryCount(10)
    }
}
