/*
 * Uploads a recorded audio file with its score as a multipart form. A JSON data part carries the
 * file size, score, rank and song id. A ugc_file part follows, wrapped in FileRequestBody so a
 * callback can log upload progress. CommonConfig.clientIP is refreshed when a Wi-Fi outbound IP is
 * found, and the form is then posted through the uploader service.
 */
package com.tencent.karaokecar.repository

import com.le.log.LLog
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.repository.bean.UploadResInfo
import com.tencent.karaokecar.repository.network.FileRequestBody
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.RetrofitUploadCallback
import com.tencent.karaokecar.utils.IPUtils
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

object RepositoryUploader {

    /**
     * upload sends an audio file together with its score data.
     */
    suspend fun upload(uploadInputInfo:UploadInputInfo, file_Path:String):BaseResponeBean<UploadResInfo> {
        val file = File(file_Path)
        val fileSize = file.length()
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // publish_type 0 and song_type 1 are fixed. score and score_rank are inserted through
        // their string forms, and songID goes between quotes.
        val rawBody = "{\n" +
                "    \"file_size\": $fileSize,\n" +
                "    \"publish_type\": 0,\n" +
                "    \"score\": ${uploadInputInfo.score},\n" +
                "    \"score_rank\": ${uploadInputInfo.score_rank},\n" +
                "    \"song_id\": \"${uploadInputInfo.songID}\",\n" +
                "    \"song_type\": 1\n" +
                "}"
        builder.addFormDataPart("data",rawBody)
        LLog.d("VMUploader","json: $rawBody")
        val callback = object :RetrofitUploadCallback {
            // Sums every progress value passed to onUploading for this one upload, and logs it
            // next to the total.
            var accumulation =0L
            override fun onUploading(total: Long, progress: Long) {
                accumulation+= progress
                LLog.d("VMUploader","total $total accumulation $accumulation")
            }
        }
        val fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file)
        val uploadRequestBody =
            FileRequestBody(
                fileBody,
                callback
            )
        builder.addFormDataPart("ugc_file",file.name,uploadRequestBody)
        val requestBody = builder.build()
        val clientIP = IPUtils.getWifiOutIP()
        // A null IP leaves the previously stored CommonConfig.clientIP in place rather than
        // clearing it.
        if(clientIP != null){
            CommonConfig.clientIP = clientIP
        }
        LLog.d("VMUploader","ip $clientIP")
        LLog.d("VMUploader",  "file_Path $file_Path")
        LLog.d("VMUploader","file name  ${file.name}")
        // This multipart post uses the uploader variant of the service rather than create().
        val uploadApiService = MusicApiService.createUploader()
        return uploadApiService.postUploadAudioFile( requestBody)
    }

}
