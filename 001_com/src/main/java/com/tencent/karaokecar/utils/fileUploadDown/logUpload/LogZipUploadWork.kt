/*
 * WorkManager job that bundles recent log and audio files into one zip in internal storage and
 * hands it to the upload API. doWork reads the user name from the input data, zipFile gathers
 * files from getLogFile and getAudioFile and compresses them, and fileUpload passes the result to
 * a fresh ILogZipFileNetUpload. Exceptions are mapped to WorkManager results: I/O problems ask for
 * a retry, while other failures finish the job as successful so it is not rerun.
 */
package com.tencent.karaokecar.utils.fileUploadDown.logUpload

import android.content.Context

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.le.log.LLog
import com.tencent.karaokecar.utils.ZipUtils

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class LogZipUploadWork(val ctx: Context, params: WorkerParameters) :
    Worker(ctx, params) {

    companion object {
        private const val TAG = "LogZipUploadWork"
        private const val LogMMAPFilePath = "/log/com.tencent.karaokecar_mmap.log"
    }

    /**
     * A null zip means nothing was found to upload and counts as success; any exception thrown
     * while uploading yields retry.
     */
    private fun fileUpload(zipFile: File?): Result {
        LLog.d(TAG, "fileUpload :zipFile?= ${zipFile != null}")
        if (zipFile != null) {
            try {

                with(LogZipUploadWorkManager.getNetworkUploadApi()) {
                    // The multipart path runs only when the file overload returns false, and its
                    // own return value is ignored.
                    if (!zipFileUpload(zipFile)) {
                        val multiPartBuilder = MultipartBody.Builder()
                        val uploadFile =
                            RequestBody.create(
                                MediaType.parse("application/zip"), zipFile
                            )
                        multiPartBuilder.setType(MultipartBody.FORM)
                            .addFormDataPart("file", zipFile.name, uploadFile)

                        val multipartBody = multiPartBuilder.build()
                        zipFileUpload(multipartBody)
                    }
                }

                return Result.success()
            } catch (e: Exception) {
                LLog.e(TAG, e.message)
                return Result.retry()
            }
        }

        return Result.success()
    }

    private fun getAudioFile(): List<File> {
        val lastAudioFiles = mutableListOf<File>()

        val audioPath = File("${ctx.filesDir.absolutePath}/audio")
        if (audioPath.exists() && audioPath.isDirectory) {
            val audioFiles = audioPath.listFiles()
            if (audioFiles != null) {
                if (audioFiles.isEmpty()) {
                    return lastAudioFiles
                }
                // Sorting names in descending order puts the greatest name first, e.g. b.wav
                // before a.wav, so only that one file is kept.
                audioFiles.sortWith(Comparator { o1, o2 ->
                    o2.name.compareTo(o1.name)
                })
                lastAudioFiles.add(audioFiles[0])
            }
        }
        return lastAudioFiles
    }

    private fun getLogFile(): List<File> {
        val logFiles = mutableListOf<File>()

        // The mmap log lives under internal files/log and is added whenever it exists, independent
        // of the external log directory.
        val mMapFile = File("${ctx.filesDir.absolutePath}$LogMMAPFilePath")
        if (mMapFile.exists()) {
            logFiles.add(mMapFile)
        }
        val logPath = ctx.getExternalFilesDir("log")
        if (logPath != null && logPath.exists() && logPath.isDirectory) {
            val logsFiles = logPath.listFiles()
            if (logsFiles != null) {
                // An empty directory returns just the mmap file, if any; otherwise the
                // greatest-named entry is appended after it.
                if (logsFiles.isEmpty()) return logFiles
                logsFiles.sortWith(Comparator { o1, o2 ->
                    o2.name.compareTo(o1.name)
                })
                logFiles.add(logsFiles[0])
            }
        }
        return logFiles
    }

    @Throws(IOException::class)
    private fun zipFile(username: String): File? {
        LLog.d(TAG, "zipFile :username= $username")
        val logFiles = getLogFile()
        LLog.d(TAG, "logFiles size:${logFiles.size}")
        val audioFiles = getAudioFile()
        LLog.d(TAG, "audioFile size:${audioFiles.size}")
        val zipFileList = mutableListOf<File>()
        zipFileList.addAll(logFiles)
        zipFileList.addAll(audioFiles)

        return if (zipFileList.isEmpty()) {
            LLog.d(TAG, "Not hava File to zip")
            null
        } else {
            // Name example: user name nick(42) gives files/zip/<timestamp>-nick(42).zip, and the
            // parent directory is created on first use.
            val sdf = SimpleDateFormat("yyyy-MM-dd_HH:mm:ss")
            val zipFile = File(
                "${ctx.filesDir.absolutePath}/zip",
                "${sdf.format(Calendar.getInstance().time)}-$username.zip"
            )
            if (zipFile.parentFile?.exists() == false) {
                zipFile.parentFile?.mkdirs()
            }
            zipFile.createNewFile()
            try {
                ZipUtils.zipFiles(zipFileList.toTypedArray(), zipFile, 9)
                LLog.d(TAG, "zipFile :zipFile-> ${zipFile.absolutePath}")
                zipFile
            } catch (e: Exception) {
                LLog.e(TAG, e.message)
                zipFile.delete()
                throw e
            }
        }
    }

    override fun doWork(): Result {
        return try {
            // A missing userName falls back to the empty string, so the zip name ends in a bare
            // dash before .zip.
            val userName = inputData.getString("userName") ?: ""
            fileUpload(zipFile(userName))
        } catch (e: IOException) {
            LLog.e(TAG, e.message)
            Result.retry()
        } catch (e: Exception) {
            LLog.e(TAG, e.message)
            Result.success()
        }
    }
}
