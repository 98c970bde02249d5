package com.tencent.karaokecar.repository.storage

import com.le.log.LLog

/**
 * Operation log of the play queue (in the app's log, which the log upload collects).
 */
object Logs {
    fun writeLog(tag: String, msg: String) {
        LLog.i(tag, msg)
    }
}
