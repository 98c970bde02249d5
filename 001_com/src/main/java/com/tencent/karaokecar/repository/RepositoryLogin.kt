/*
 * Builds the three signed JSON requests of the QR-code login flow and posts each one through a
 * newly created MusicApiService. One fetches a login QR code. One polls the scan state of that
 * code using its code and sig values. One renews the session from the openId and refreshToken held
 * in CommonConfig. Every request takes the current time in whole seconds and signs it with
 * TokenConst.sign. It then sends both the signature and that same seconds value as ts.
 */
package com.tencent.karaokecar.repository

import com.le.log.LLog
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.repository.bean.QRCode
import com.tencent.karaokecar.repository.bean.QRCodeState
import com.tencent.karaokecar.repository.bean.ResponseRefreshToken
import com.tencent.karaokecar.repository.network.MusicApiService
import com.lordaren.ktv.network.api.constant.TokenConst
import okhttp3.MediaType
import okhttp3.RequestBody

object RepositoryLogin {
    private const val TAG = "RepositoryLogin"
    /**
     * 获取登录二维码
     */
    suspend fun getQRCode(): QRCode {
        // Integer division drops the milliseconds, so 1234567 ms becomes 1234 s. This one value
        // feeds both sign and the ts field, keeping the pair matched.
        val time = System.currentTimeMillis() / 1000
        val v = TokenConst.sign(time)
        LLog.d(TAG, "time $time v $v")

        val requestData2 = ("{\n" +
                "    \"appid\": \"YOUR_APP_ID\",\n" +
                "    \"response_type\": \"code\",\n" +
                "    \"scope\": \"snsapi_login\",\n" +
                "    \"sign\": \"$v\",\n" +
                "    \"ts\": $time,\n" +
                "    \"business_data\": \"\",\n" +
                "    \"scan_side_redirect_uri\": \"\"\n" +
                "}")
        val requestBody2 =
            RequestBody.create(MediaType.parse("application/json"), requestData2)
        val apiService = MusicApiService.create()
        return apiService.postLoginQRCode(requestBody2)
    }

    /**
     * 获取登录二维码的状态
     */
    suspend fun queryQRState(code: String, sig: String): QRCodeState {

        val time = System.currentTimeMillis() / 1000
        val v = TokenConst.sign(time)
        LLog.d(TAG, "time $time v $v")

        // The caller's code and sig strings are placed into the JSON text exactly as given, inside
        // quotes, with no escaping applied.
        val requestData3 = ("{\n" +
                "    \"appid\": \"YOUR_APP_ID\",\n" +
                "    \"sig\": \"${sig}\",\n" +
                "    \"code\": \"${code}\",\n" +
                "    \"sign\": \"$v\",\n" +
                "    \"ts\": $time" +
                "}")
        val requestBody3 =
            RequestBody.create(MediaType.parse("application/json"), requestData3)
        val apiService = MusicApiService.create()
        return apiService.postQRCodeState(requestBody3)
    }

    suspend fun refreshToken(): ResponseRefreshToken {
        val time = System.currentTimeMillis() / 1000

        val v = TokenConst.sign(time)
        // CommonConfig.openId and refreshToken are read at call time, so they must already hold
        // the current session's values before this runs.
        val requestData3 = ("{\n" +
                "  \"appid\": \"YOUR_APP_ID\",\n" +
                "  \"openid\": \"${CommonConfig.openId}\",\n" +
                "  \"refresh_token\": \"${CommonConfig.refreshToken}\",\n" +
                "  \"sign\": \"$v\",\n" +
                "  \"ts\": $time\n" +
                "}")

        val requestBody3 =
            RequestBody.create(MediaType.parse("application/json"), requestData3)
        val apiService = MusicApiService.create()
        return apiService.postRefreshToken(requestBody3)
    }
}
