package com.tencent.karaokecar.repository.network

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

/**
 * A request body that tells the callback of each chunk written: (total length, bytes of the chunk).
 */
class FileRequestBody(private val body: RequestBody, private val callback: RetrofitUploadCallback) : RequestBody() {

    override fun contentType(): MediaType? = body.contentType()

    override fun contentLength(): Long = body.contentLength()

    override fun writeTo(sink: BufferedSink) {
        val counting = object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                super.write(source, byteCount)
                callback.onUploading(contentLength(), byteCount)
            }
        }.buffer()
        body.writeTo(counting)
        counting.flush()
    }
}
