/*
 * Request engine that adds gateway headers and a body to the builder and returns an OkHttp Call
 * without running it. A single shared client in HttpExecutor is rebuilt whenever it is missing or
 * its timeouts differ from ConfigHolder's current values, adding a network reporting interceptor.
 * Requests that are not HttpTmeCall get only the URL. Others carry the app id, optional token
 * headers and either a JSON or a multipart upload body. resetClient forces a rebuild of both the
 * API and download clients.
 */
package com.lordaren.ktv.network

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.util.ConfigHolder
import com.lordaren.ktv.network.api.bean.UploadRequestInfo
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeServiceRetrofit
import com.lordaren.ktv.network.util.HttpExecutor
import com.lordaren.ktv.network.util.NetworkReportInterceptor
import java.io.File
import java.security.SecureRandom
import kotlin.math.abs
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpGatewayEngine(private val tokenEngine: TokenEngine?) :
    GatewayEngine() {

    private val TAG = "HttpGatewayEngine"

    private var INVALID_ID = 0L
    private val random = SecureRandom()


    private fun ensureHttpClient() {

        val configHolder = ConfigHolder.INSTANCE

        val readTimeoutInMillis = configHolder.getReadTimeout().toInt()
        val connectTimeoutInMillis = configHolder.getConnectTimeout().toInt()
        val httpClient = HttpExecutor.get().httpClient
        // Rebuilds when there is no client yet, or when either configured timeout has changed
        // since the last build, e.g. read timeout moved from 10000 to 15000 ms.
        if (httpClient == null
            || (readTimeoutInMillis != httpClient.readTimeoutMillis()
                    || connectTimeoutInMillis != httpClient.connectTimeoutMillis())
        ) {
            try {
                Logger.info(TAG, "ensureHttpClient")
                // Builders are serialised on the class lock, and each build replaces the shared
                // client.
                synchronized(HttpGatewayEngine::class.java) {
                    val isTest: Boolean = configHolder.isTestEnv()
                    val builder = HttpExecutor.get()
                        .createClientBuilder(isTest, connectTimeoutInMillis, readTimeoutInMillis)
                    builder.addNetworkInterceptor(NetworkReportInterceptor())
                    HttpExecutor.get().httpClient = builder.build()
                }
            } catch (e: Exception) {
                Logger.error(TAG, "ensureHttpClient error: $e")
            }
        }
    }

    private fun getClient(): OkHttpClient {
        ensureHttpClient()
        // If the build above failed and no client existed, the assertion throws here.
        return HttpExecutor.get().httpClient!!
    }

    private fun getShortUrl(url: String?): String {
        return try {
            var ret: Any? = null
            val split: List<String>? = url?.split("/")
            if (split != null && split.size > 1) {
                ret = split[split.size - 1]
            } else {
                ret = url
            }
            if (ret == null) "" else ret.toString()
        } catch (e: Exception) {
            Logger.error(TAG, "getShortUrl: $e")
            ""
        }
    }

    fun generateTraceId(): Long {
        var nRet: Long
        // Rerolls until the absolute value differs from INVALID_ID, so a zero id is never
        // returned.
        do {
            nRet = abs(random.nextLong())
        } while (nRet == INVALID_ID)

        return nRet
    }

    override fun onExecute(builder: Request.Builder, caller: TmeCall<*>): Any {
        // Such calls get no extra headers or body and, since no method is set, go out as OkHttp's
        // default GET.
        if (caller !is HttpRetrofit.HttpTmeCall) {
            return getClient().newCall(builder.build())
        }

        val body = caller.getBodyString() ?: ""
        val gatewayAPI = gatewayAPI!!

        builder.addHeader("X-Open-App-ID", AppConfig.getInstance().getAppId())
        // Token, device and open-id headers are added only when the API needs a token and a token
        // engine was given; a null token is sent as an empty header.
        if (gatewayAPI.needToken && tokenEngine != null) {
            val accessToken = tokenEngine.getToken()
            builder.addHeader("X-Open-Access-Token", accessToken ?: "")
                .addHeader("Device-ID", AppConfig.getInstance().getDeviceId())

            val methodCaller: TmeServiceRetrofit.MethodCaller<*>? = caller.caller
            // The open id is skipped when there is no method caller or it sets skipOpenId.
            if (methodCaller != null && !methodCaller.skipOpenId) {
                builder.addHeader("X-Open-ID", tokenEngine.getOpenId())
            }
        }

        // With an empty or null body nothing is posted, so the request stays a GET.
        if (!TextUtils.isEmpty(body)) {

            // Upload endpoints are those of the upload gateway. Their JSON body names a local file
            // and a data field, and both are sent as multipart form parts.
            val isUploadRequest = gatewayAPI == GatewayAPI.OPEN_API_UPLOAD
            if (isUploadRequest) {
                val uploadInfo = Gson().fromJson<UploadRequestInfo>(
                    body,
                    object : TypeToken<UploadRequestInfo?>() {}.type
                )
                val file = File(uploadInfo.ugc_file)
                val data = uploadInfo.data
                val requestBody: RequestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data", data)
                    .addFormDataPart(
                        "ugc_file",
                        file.name,
                        RequestBody.create(MediaType.parse("multipart/form-data"), file)
                    ).build()
                builder.post(requestBody)
            } else {

                // Any other non-empty body is posted as UTF-8 JSON text unchanged.
                val requestBody: RequestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    body
                )
                builder.post(requestBody)
            }
        }
        // The call is returned unexecuted; the caller decides when to run it.
        return getClient().newCall(builder.build())
    }

    fun resetClient() {
        Logger.info(TAG, "resetClient")
        // Clearing the client first makes ensureHttpClient rebuild it even when the timeouts are
        // unchanged.
        HttpExecutor.get().httpClient = null
        ensureHttpClient()
        HttpExecutor.get().resetDownloadHttpClient() // 下载的http client也要重置
    }
}
