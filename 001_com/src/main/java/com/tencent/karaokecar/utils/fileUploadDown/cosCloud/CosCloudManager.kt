package com.tencent.karaokecar.utils.fileUploadDown.cosCloud

import android.content.Context
import com.le.log.LLog
import com.tencent.cos.xml.CosXmlService
import java.io.File
import java.net.URLEncoder

/**
 * Uploads log zips to the object store, under "log/<zip name>".
 */
object CosCloudManager {
    private const val TAG = "CosCloudManager"
    private const val COS_ENDPOINT = "https://karaoke-log.cos.example"

    private var cosService: CosXmlService? = null

    /** The store's address; the setting karaoke.server points it at <server>/cos. */
    fun initCosService(context: Context) {
        val endpoint = System.getProperty("karaoke.server")?.let { "$it/cos" } ?: COS_ENDPOINT
        LLog.d(TAG, "initCosService($endpoint) ${context.packageName}")
        cosService = CosXmlService(endpoint)
    }

    /** Starts uploading the file; set the listeners on the task returned. */
    fun buildUpload(file: File): CosXmlService.UploadTask {
        val service = checkNotNull(cosService) { "initCosService first" }
        return service.upload("log/" + URLEncoder.encode(file.name, "UTF-8"), file)
    }
}
