/*
 * Writes audio to a timestamped file under the app's files directory through one shared stream:
 * createFile opens it, writeFile appends raw bytes, and close flushes and releases it, so calls
 * must follow that order.
 */
package com.tencent.karaokecar.utils

import com.le.log.LLog
import com.tencent.karaokecar.base.HostApp
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar

object AudioFileUtil {
    private const val TAG = "AudioFileUtil"
    private val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
    }
    private var out: FileOutputStream? = null
    fun createFile(){
        LLog.d(TAG,"createFile()")
        val audioFileName = "audio_${dateFormat.format(Calendar.getInstance().time)}.wav"
        val audioPcmFile = HostApp.getApp.filesDir.absolutePath + "/audio"
        val audioFile = File(audioPcmFile,audioFileName)
        if (audioFile.parentFile?.exists() == false){
            audioFile.parentFile?.mkdirs()
        }
        // Names repeat within one second, so a file made earlier in that same second is replaced.
        if (audioFile.exists()){
            audioFile.delete()
        }
        if (audioFile.createNewFile()){
            LLog.d(TAG,"createFile() audioFile:${audioFile.absolutePath}")
            out = FileOutputStream(audioFile)
        }
    }
    /**
     * Does nothing while no stream is open.
     */
    fun writeFile(byteArray:ByteArray,length: Int){
        out?.write(byteArray,0,length)
    }
    fun close(){
        LLog.d(TAG,"close()")
        try {
            out?.flush()
            out?.close()
        }catch (e:Exception){
            LLog.e(TAG,e.message)
        }finally {
            // Cleared even when flush or close throws.
            out = null
        }

    }
}
