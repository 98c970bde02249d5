/*
 * Uploads a zipped log file through CosCloudManager and removes the local zip once the upload
 * reports success or failure. zipFileUpload(file) stores the file, builds the upload and registers
 * this object as both its progress and result listener; the callbacks then log and delete that
 * stored file. Because the file is held in one field, each instance serves one upload, which fits
 * getNetworkUploadApi returning a fresh instance per call.
 */
package com.tencent.karaokecar.utils.fileUploadDown.logUpload

import com.le.log.LLog
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.karaokecar.utils.fileUploadDown.cosCloud.CosCloudManager

import java.io.File

import okhttp3.MultipartBody

class LogZipFileNetUploadImpl : ILogZipFileNetUpload, CosXmlResultListener, CosXmlProgressListener {
    private val TAG = "CosCloudLogZipFileNetUploadImpl"
    /**
     * Set only by zipFileUpload(file); onFail and onSuccess read it, so they must not run before
     * that call.
     */
    private lateinit var zipFile: File

    override fun zipFileUpload(body: MultipartBody): Boolean {

        return false
    }

    override fun onFail(
        request: CosXmlRequest?,
        clientException: CosXmlClientException?,
        serviceException: CosXmlServiceException?
    ) {
        LLog.w(
            TAG,
            "onFail(request:${request?.requestURL ?: ""}   clientException:$clientException " +
                    "\n serviceException:$serviceException  )"
        )
        zipFile.delete()
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
        LLog.d(TAG, "onSuccess(${result ?: ""})")
        zipFile.delete()
    }

    override fun zipFileUpload(file: File): Boolean {
        zipFile = file
        LLog.d(TAG, "zip:file:${zipFile.absolutePath}")

        CosCloudManager.buildUpload(file).let {
            it.setCosXmlProgressListener(this)
            it.setCosXmlResultListener(this)
        }

        return true
    }

    override fun onProgress(complete: Long, target: Long) {
        LLog.d(TAG, "onProgress(complete:$complete target:$target )")
    }
}
