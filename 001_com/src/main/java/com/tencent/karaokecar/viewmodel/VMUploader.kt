/*
 * Uploads a recorded work file with JSON metadata built from UploadInputInfo and the file's size,
 * and tells the user how it went. The request goes through the UploadApi service from
 * KtvRetrofitService. Its callback is delivered on the main looper, so toasts and login handling
 * run on the UI thread. A ResponseException whose code checkLoginErrorCode accepts is sent to
 * SimpleLoginManger.loginDenied instead of a toast. Any other failure shows its message.
 */
package com.tencent.karaokecar.viewmodel

import android.os.Looper
import androidx.lifecycle.ViewModel
import com.le.log.LLog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.utils.LeToast
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.ResponseException
import com.lordaren.ktv.network.api.UploadApi
import com.lordaren.ktv.network.api.bean.UploadInfo
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import java.io.File

class VMUploader : ViewModel() {
    private val TAG = "VMUploader"
    fun upload(uploadInputInfo: UploadInputInfo, file_Path: String) {
        val file = File(file_Path)
        // File.length returns 0 for a missing or unreadable path, so the metadata then reports a
        // size of 0 and the upload is still sent. In the JSON below, song_id is quoted while score
        // and score_rank are inserted bare, so they must print as valid JSON numbers.
        val file_size = file.length()
        //create json
        val json = "{\n" +
                "    \"file_size\": $file_size,\n" +
                "    \"publish_type\": 0,\n" +
                "    \"score\": ${uploadInputInfo.score},\n" +
                "    \"score_rank\": ${uploadInputInfo.score_rank},\n" +
                "    \"song_id\": \"${uploadInputInfo.songID}\",\n" +
                "    \"song_type\": 1\n" +
                "}"
        KtvRetrofitService.get().getService(UploadApi::class.java)
            .upload(json, file_Path)
            .enqueue(object : TmeCallback<UploadInfo?>() {
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    super.onFail(call, throwable)
                    // Stays false for any throwable that is not a ResponseException, so network or
                    // parsing failures always end in the error toast.
                    var isLoginError = false
                    if (throwable is ResponseException) {
                        var code = throwable.code
                        isLoginError = checkLoginErrorCode(code)
                    }
                    if (isLoginError) {
                        SimpleLoginManger.loginDenied()
                    } else {
                        LeToast.show("作品上传失败！错误信息: " + throwable.message)
                        LLog.e(TAG, "upload product fail ")
                    }
                }

                override fun onSuccess(
                    call: TmeCall<*>?,
                    uploadInfo: UploadInfo?
                ) {
                    super.onSuccess(call, uploadInfo)
                    LeToast.show("作品上传成功")
                    LLog.e(TAG, "upload product success")
                }
            }, Looper.getMainLooper())
    }
}
