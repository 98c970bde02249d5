/*
 * Reads a speaker configuration from a JSON file named loopback.config in the download directory
 * and hands the parsed result to a callback. The read runs in a new coroutine on the IO
 * dispatcher. readConfig therefore returns at once, and the callback runs on a background thread
 * rather than the caller's.
 */
package com.tencent.karaokecar.geely

import android.content.Context
import com.google.gson.Gson
import com.le.log.LLog
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.DownloadFileWorkManager
import java.io.File
import java.io.FileReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

data class SpeakerConfig(
    val version: Long,
    val speaker: SpeakerConfigMate,
){
    companion object {
        private const val TAG = "SpeakerConfig"

        fun readConfig(mContext: Context, call: (SpeakerConfig?) -> Unit){
            CoroutineScope(Dispatchers.IO).launch {
                val configFile = File(DownloadFileWorkManager.getFileDownloadDir(mContext), "loopback.config")
                if (!configFile.exists()) {
                    LLog.d(TAG, "readConfig() NULL")
                    call(null)
                }
                // An exception while reading or parsing is caught and logged rather than passed to
                // the callback.
                try {
                    val configStr = configFile.let {
                        FileReader(it).use { reader -> reader.readText() }
                    }
                    // Gson maps the JSON field names directly onto these property names, including
                    // the nested SpeakerConfigMate ones.
                    val config = Gson().fromJson(configStr, SpeakerConfig::class.java)
                    LLog.d(TAG, "readConfig(version:${config.version}  speaker:${config.speaker})")
                    call(config)
                }catch (e: Exception){
                    LLog.e(TAG, e.message)
                }
            }
        }
    }

}
