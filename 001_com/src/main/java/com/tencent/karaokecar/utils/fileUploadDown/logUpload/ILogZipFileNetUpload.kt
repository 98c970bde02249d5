/*
 * Contract for uploading a zipped log bundle, as a multipart body or as the file itself.
 */
package com.tencent.karaokecar.utils.fileUploadDown.logUpload

import java.io.File

import okhttp3.MultipartBody

interface ILogZipFileNetUpload {
    fun zipFileUpload(body: MultipartBody): Boolean
    fun zipFileUpload(file: File): Boolean
}
