/*
 * Callback that receives an upload's total and progress values as Long.
 */
package com.tencent.karaokecar.repository.network

interface RetrofitUploadCallback {
    fun onUploading(total:Long, progress:Long)
}
