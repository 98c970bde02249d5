/*
 * Singleton that hands out upload implementations, switches file logging on or off, and schedules
 * the log-zip upload job. openLogZipUpload sets LLog file printing, initializes the COS service
 * with the application context and records the flag that isUpLoadLogFile reports; startWork
 * enqueues the job but does not check that flag itself.
 */
package com.tencent.karaokecar.utils.fileUploadDown.logUpload

import android.content.Context

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.utils.fileUploadDown.cosCloud.CosCloudManager

/**
 * LogZipUploadWorkManager
 * LLog日志上传管理
 */

object LogZipUploadWorkManager {
    private const val TAG = "LogZipUploadWorkManager"
    private var _isUpLoadLogFile = false

    fun getNetworkUploadApi(): ILogZipFileNetUpload {
        LLog.d(TAG, "getNetworkUploadApi()")
        return LogZipFileNetUploadImpl()
    }

    fun openLogZipUpload(mContext: Context, open: Boolean) {
        LLog.d(TAG, "openLogZipUpload(open:$open)")
        LLog.setPrintToFile(open)
        // The COS service is initialized on every call, whether open is true or false.
        mContext.applicationContext.also { mApplicationContext ->
            CosCloudManager.initCosService(mApplicationContext)
        }

        _isUpLoadLogFile = open
    }

    fun startWork(mContext: Context, userInfo: UserInfo) {
        LLog.d(TAG, "openLogZipUpload(userInfo:$userInfo)")
        val mConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED).build()

        // Passed to the worker as userName in the form nick(id), e.g. nick(42).
        val logDataPair = Pair("userName", "${userInfo.user_nick}(${userInfo.user_id})")
        val data: Data = Data.Builder().put(logDataPair.first, logDataPair.second).build()

        val logUpload = OneTimeWorkRequest.Builder(LogZipUploadWork::class.java)
            .setConstraints(mConstraints).setInputData(data)
            .build()
        WorkManager.getInstance(mContext).enqueue(logUpload)
    }

    fun isUpLoadLogFile() = _isUpLoadLogFile
}
