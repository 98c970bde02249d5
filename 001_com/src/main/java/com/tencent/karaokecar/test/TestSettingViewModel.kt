/*
 * Holds the data for the test settings screen. It reads two JSON config files from the download
 * directory on the IO dispatcher and re-serialises them in pretty-printed form. It then posts the
 * result, or an error or missing-file message, into a LiveData string. It also hands the
 * log-upload toggle to LogZipUploadWorkManager.
 */
package com.tencent.karaokecar.test

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.DownloadFileWorkManager
import com.tencent.karaokecar.utils.fileUploadDown.logUpload.LogZipUploadWorkManager

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TestSettingViewModel : ViewModel() {
    val speakerConfig by lazy {
        MutableLiveData<String>()
    }
    val micConfig by lazy {
        MutableLiveData<String>()
    }

    /**
     * Read once when the view model is created; enableUpLoadLog does not update it.
     */
    var isUpLoadLogFile = LogZipUploadWorkManager.isUpLoadLogFile()

    fun enableUpLoadLog(mContext: Context, enable: Boolean) {
        LogZipUploadWorkManager.openLogZipUpload(mContext, enable)
    }

    fun readMicConfigFile(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val micConfigFile =
                File(DownloadFileWorkManager.getFileDownloadDir(mContext), "mic_config_e245.json")

            val gson =
                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()


            // A file holding {"a":1} shows as a multi-line indented object. Malformed JSON shows
            // the exception text instead, and a missing file shows a fixed notice.
            val result =
                if (micConfigFile.exists()) try { gson.toJson(JsonParser.parseString(micConfigFile.readText())) } catch (e: JsonParseException) { e.toString() } else "不存在 mic_config_e245.json 配置文件"
            // postValue is used because this runs on an IO thread, not the main thread.
            micConfig.postValue(result)
        }
    }

    fun readSpeakerConfigFile(mContext: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val gson =
                GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create()
            val file = File(DownloadFileWorkManager.getFileDownloadDir(mContext), "loopback.config")

            val result =
                if (file.exists()) try { gson.toJson(JsonParser.parseString(file.readText())) } catch (e: JsonParseException) { e.toString() } else "不存在 loopback.config 配置文件"
            // Same as the mic read, but for loopback.config; the two reads run as separate
            // coroutines, so either may finish first.
            speakerConfig.postValue(result)
        }
    }
}
