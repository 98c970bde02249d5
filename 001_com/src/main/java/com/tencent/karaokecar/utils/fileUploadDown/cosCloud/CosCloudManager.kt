package com.tencent.karaokecar.utils.fileUploadDown.cosCloud

import android.content.Context
import com.le.log.LLog
import com.lordaren.ktv.network.ServerHost
import com.tencent.cos.xml.CosXmlService
import java.io.File
import java.net.URLEncoder

/**
 * Uploads log zips to the object store, under "log/<zip name>".
 */
object CosCloudManager {
    private const val TAG = "CosCloudManager"
    private const val COS_ENDPOINT = "https://karaoke-log.cos.example/cos"

    private var cosService: CosXmlService? = null

    fun initCosService(context: Context) {
        val endpoint = ServerHost.of(COS_ENDPOINT)
        LLog.d(TAG, "initCosService($endpoint) ${context.packageName}")
        cosService = CosXmlService(endpoint)
    }

    /** Starts uploading the file; set the listeners on the task returned. */
    fun buildUpload(file: File): CosXmlService.UploadTask {
        val service = checkNotNull(cosService) { "initCosService first" }
        return service.upload("log/" + URLEncoder.encode(file.name, "UTF-8"), file)
    }
}
