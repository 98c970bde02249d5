package com.tencent.karaokecar.utils.fileUploadDown.fileDownload

import java.io.File

/**
 * Told, on the main thread, when a downloaded file is ready.
 */
abstract class OnDownloadFileListener {
    /**
     * @param file the local copy
     * @param old true when the copy was already there and is kept (unchanged, or not downloadable now)
     */
    open fun onEnd(file: File, old: Boolean) {
    }
}
