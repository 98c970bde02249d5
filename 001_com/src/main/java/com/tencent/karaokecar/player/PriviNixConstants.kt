package com.tencent.karaokecar.player

import com.tencent.karaokecar.base.HostApp
import java.io.File

/**
 * Where finished recordings are saved: one folder per signed-in user in the app's files.
 */
object PriviNixConstants {
    fun getRecordSavePrefixPath(openId: String): String =
        File(HostApp.getApp.filesDir, "record_$openId").path

    fun getRecordSavePath(openId: String): String =
        File(getRecordSavePrefixPath(openId), "${System.currentTimeMillis()}.m4a").path
}
